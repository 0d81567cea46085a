// Stand-in for Compose units (minified package h1): Density, packed sizes, dp comparison.
package h1

/** Density */
open class c_2(@JvmField val density: Float = 1f, @JvmField val fontScale: Float = 1f) {
    /** dp to px */
    fun T(dp: Float): Float = dp * density
}

/** A packed value (span / size). */
class a_2(@JvmField val a: Long)

object f_2 {
    /** Compares two dp values. */
    fun a(a: Float, b: Float): Int = a.compareTo(b)
}

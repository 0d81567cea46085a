// Stand-in for Compose graphics (minified package t0): colours packed in a Long, shapes, brushes,
// paths, outlines, bitmaps and the layer scope. Nothing is drawn.
package t0

import kotlin.math.roundToInt

/** A shape; [a] makes its outline (size, layout direction and density are not needed here). */
interface Shape {
    /**
     * Every shape gives an empty path outline here; Compose's RectangleShape, for one, gives a
     * rectangle outline of the given size.
     */
    fun a(size: Any?, direction: Any?, density: Any?): Any? = D_2(h_2(), this)
}

/** Colour constants and copy with alpha. */
object r_2 {
    @JvmField val b: Long = y_2.b(0xFF000000.toInt())
    @JvmField val c: Long = y_2.b(-1)
    @JvmField val f: Long = 0L
    @JvmField val g: Long = 16L

    fun b(alpha: Float, color: Long): Long {
        if (color == 16L) return color
        val a = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        return y_2.b(((color ushr 32).toInt() and 0xFFFFFF) or (a shl 24))
    }
}

object y_2 {
    /** RectangleShape */
    @JvmField val b: Shape = object : Shape { override fun toString() = "RectangleShape" }

    /** Colour from an sRGB ARGB int. */
    fun b(argb: Int): Long = (argb.toLong() and 0xffffffffL) shl 32

    /** Two floats packed (transform origin). */
    fun g(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/** ImageBitmap */
class e_2(@JvmField val bitmap: android.graphics.Bitmap)

/** Brush */
abstract class n_2

/** SolidColor brush */
class O_2(@JvmField val a: Long) : n_2() {
    override fun toString() = "SolidColor(" + V.Node.colorString(a) + ")"
}

/** Path */
class h_2(@JvmField val path: android.graphics.Path = android.graphics.Path())

/** Outline: a path and the shape it came from. */
class D_2(@JvmField val f: h_2, @JvmField val shape: Shape?)

/** Graphics layer scope: size [w], scale x [e], scale y [f], transform origin [h]. */
class J_2(@JvmField var w: Long = 0L) {
    var scaleX = 1f
    var scaleY = 1f
    var transformOrigin = y_2.g(0.5f, 0.5f)
    fun e(v: Float) { scaleX = v }
    fun f(v: Float) { scaleY = v }
    fun h(v: Long) { transformOrigin = v }
}

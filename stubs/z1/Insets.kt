// Stand-in for the AndroidX graphics Insets (minified package z1).
package z1

/** Insets; d converts the platform insets. */
class b_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int) {
    override fun toString() = "Insets{left=$a, top=$b, right=$c, bottom=$d}"

    companion object {
        @JvmStatic fun d(insets: android.graphics.Insets) = b_2(insets.left, insets.top, insets.right, insets.bottom)
    }
}

// Stand-in for Compose foundation shapes (minified package N): rounded-corner shapes by percent.
package N

class RoundedCornerShape(val percent: Int) : t0.Shape {
    override fun toString() = "RoundedCornerShape($percent%)"
}

object e_2 {
    /** Fully rounded (circle) shape. */
    @JvmField val a: t0.Shape = RoundedCornerShape(50)
    fun a(percent: Int): t0.Shape = RoundedCornerShape(percent)
}

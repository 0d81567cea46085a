// Stand-in for Compose geometry offsets (minified package s0): two floats packed in a Long, x high.
package s0

object a_2 {
    private fun pack(x: Float, y: Float) = t0.y_2.g(x, y)
    private fun x(p: Long) = Float.fromBits((p shr 32).toInt())
    private fun y(p: Long) = Float.fromBits(p.toInt())

    /** Offset times a scalar. */
    fun f(scale: Float, packed: Long): Long = pack(x(packed) * scale, y(packed) * scale)

    /** Keeps one axis: 1 horizontal, otherwise vertical. */
    fun a(axis: Int, packed: Long): Long = if (axis == 1) pack(x(packed), 0f) else pack(0f, y(packed))
}

// Stand-in for a float state and an observed scope (minified package mb).
package mb

/** MutableFloatState: k writes, j reads. */
class l(initial: Float) : V.Y_2<Float>(initial) {
    fun j(): Float = value
    fun k(v: Float) { value = v }
}

/** A scope observed by a snapshot state observer; b invalidates it. */
fun interface x_2 {
    fun b()
}

// Stand-in for the Compose foundation gestures (minified package C): orientation, scrolling logic, scroll scopes, requests.
package C

import kotlinx.coroutines.CancellableContinuation

enum class x0_2 { Vertical, Horizontal }

private fun pack(x: Float, y: Float): Long = t0.y_2.g(x, y)
private fun xOf(o: Long) = Float.fromBits((o shr 32).toInt())
private fun yOf(o: Long) = Float.fromBits((o and 0xffffffffL).toInt())

/** ScrollScope: a(delta) scrolls and returns the amount consumed. */
fun interface Z0_2 {
    fun a(delta: Float): Float
}

/** ScrollingLogic: d orientation, k the scroll scope it drives; offsets are packed (x high, y low). */
class e1(@JvmField val d: x0_2, @JvmField val reverse: Boolean, @JvmField val k: Z0_2) {
    /** toOffset */
    fun h(delta: Float): Long = if (d == x0_2.Horizontal) pack(delta, 0f) else pack(0f, delta)
    /** toFloat */
    fun g(offset: Long): Float = if (d == x0_2.Horizontal) xOf(offset) else yOf(offset)
    /** reverseIfNeeded */
    fun e(offset: Long): Long = if (reverse) pack(-xOf(offset), -yOf(offset)) else offset
    /** Scrolls scope by the offset's axis; returns the consumed offset. */
    fun c(scope: Z0_2, offset: Long, source: Int): Long = h(scope.a(g(offset)))
}

/** NestedScrollScope over a scrolling logic. */
class b1_2(@JvmField val a: e1) {
    /**
     * Hands the offset straight to the scope k, and source goes unused. Compose's scrollable
     * instead runs nested pre-scroll and post-scroll dispatch around the scope's scroll.
     */
    fun a(source: Int, offset: Long): Long = a.c(a.k, offset, source)
}

/** ContentInViewNode: A its scrolling logic, B the direction flag. */
class k_2(@JvmField val A: e1, @JvmField val B: Boolean)

/** DefaultFlingBehavior. */
class n_2

/** Scrollable state that caches the delta not yet delivered (e). */
class K1_2 {
    @JvmField var e: Float = 0f
}

/** A node of a scrollable with orientation V. */
class Q_2(@JvmField var V: x0_2)

/** A drag delta: a the packed offset, b true when reversed. */
class y_2(@JvmField val a: Long, @JvmField val b: Boolean)

/** A bring-into-view request: a gives the bounds, b resumes the waiting caller. */
class f_2(@JvmField val a: () -> Any?, @JvmField val b: CancellableContinuation<Unit>?)

/** A pair of captured values. */
class r_2(@JvmField val m: Any?, @JvmField val n: Any?)

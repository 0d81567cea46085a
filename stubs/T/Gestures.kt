// Stand-in for Compose foundation gesture internals (minified package T): anchored draggable state,
// its layout node, scroll position callback and the launched coroutines of a tooltip-like state.
package T

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Value -> position of the anchors; [d] gives the position of a value (NaN when none). */
class Anchors(@JvmField val positions: Map<Any?, Float> = emptyMap()) {
    fun d(value: Any?): Float = positions[value] ?: Float.NaN
}

/** A float holder: g() reads, h() writes. */
class FloatHolder(@JvmField var value: Float) {
    fun g(): Float = value
    fun h(v: Float) { value = v }
}

/** Anchored draggable state: current value [h], offset [j], anchors d(), and [d] confirms a change. */
class AnchoredState(initial: Any?, @JvmField val d: (Any?) -> Boolean) {
    @JvmField val h = V.Y_2<Any?>(initial)
    @JvmField val j = FloatHolder(Float.NaN)
    var anchors = Anchors()

    fun d(): Anchors = anchors
    fun f(): Float = j.g()

    /** Moves to [value] when confirmed; false when refused. */
    fun moveTo(value: Any?): Boolean {
        if (h.value != value && !d(value)) return false
        h.value = value
        j.h(anchors.d(value))
        return true
    }
}

/** Layout node of an anchored draggable: its state [z] and orientation [B]. */
class S_2(@JvmField val z: AnchoredState, @JvmField val B: C.x0_2)

/** Scroll position callback: [e] maps an offset, [n] receives it. */
class PositionCallback(@JvmField val n: (Float) -> Unit, private val scale: Float = 1f) {
    fun e(offset: Float): Float = offset * scale
}

class w_2(@JvmField val a: PositionCallback)

object u_2 {
    fun a(sink: (Float) -> Unit, value: Float) = sink(value)
}

/** Holder of the current insets value. */
class b0_2 {
    @JvmField val a = V.Y_2<G.y0_2?>(null)
}

/** Launched: dismisses the state. */
class C_2(private val owner: S.G1_2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.dismiss()
}

/** Launched: an input event on the anchor is kept and shows the state. */
class M_2(private val event: r0.u_2, private val owner: S.G1_2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.events.add(event)
        owner.show()
    }
}

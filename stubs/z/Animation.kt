// Stand-in for the Compose animation core (minified package z): converters, AnimationState, Animatable, animation scope.
package z

import kotlinx.coroutines.delay

/** AnimationVector1D. */
class q_2(@JvmField var a: Float) {
    override fun toString() = "AnimationVector1D: $a"
}

/** TwoWayConverter: b = toVector, c = fromVector. */
class TwoWayConverter<T, V>(@JvmField val b: (T) -> V, @JvmField val c: (V) -> T)

/** AnimationState: m is the value state, n the velocity, o/p frame and finish times, q isRunning. */
class l<T, A : q_2>(
    @JvmField val a: TwoWayConverter<T, A>,
    value: T,
    velocity: A?,
    @JvmField var o: Long,
    @JvmField var p: Long,
    @JvmField var q: Boolean
) {
    @JvmField val m = V.Y_2(value)
    @JvmField var n: q_2 = velocity ?: q_2(0f)

    constructor(a: TwoWayConverter<T, A>, value: T, velocity: A?, mask: Int) :
        this(a, value, velocity, Long.MIN_VALUE, Long.MIN_VALUE, false)

    override fun toString() = "AnimationState(value=${m.value}, velocity=${n.a}, isRunning=$q)"
}

/** AnimationScope: e value, f velocity, a converter, a() cancels. */
class j_2(
    @JvmField val a: TwoWayConverter<Any?, q_2>,
    value: Any?,
    @JvmField var f: q_2,
    private val onCancel: () -> Unit = {}
) {
    @JvmField val e = V.Y_2(value)
    @JvmField var q = true

    fun a() {
        q = false
        onCancel()
    }
}

/** Animatable: c is its internal AnimationState; lower and upper bound its value. */
@Suppress("UNCHECKED_CAST")
class c_2(initial: Any?, converter: TwoWayConverter<*, q_2>, @JvmField val lower: Any? = null, @JvmField val upper: Any? = null) {
    @JvmField val b = converter as TwoWayConverter<Any?, q_2>
    @JvmField val c = l(b, initial, null, 60)

    /** The current value. */
    fun d(): Any? = c.m.value

    companion object {
        /** Clamps value to the animatable's bounds, in vector space. */
        @JvmStatic fun a(x: c_2, value: Any?): Any? {
            val v = x.b.b(value).a
            val lo = x.lower?.let { x.b.b(it).a } ?: Float.NEGATIVE_INFINITY
            val hi = x.upper?.let { x.b.b(it).a } ?: Float.POSITIVE_INFINITY
            val r = v.coerceIn(lo, hi)
            return if (r == v) value else x.b.c(q_2(r))
        }
    }
}

@Suppress("UNCHECKED_CAST")
object d_2 {
    /** The Float converter. */
    @JvmField val k = TwoWayConverter<Float, q_2>({ q_2(it) }, { it.a })

    /** AnimationState.copy for Float: bits of mask keep velocity (2), frame time (4), finish time (8), running (16). */
    @JvmStatic fun j(s: l<*, *>, value: Float, velocity: Float, mask: Int): l<Float, q_2> = l(
        k, value, q_2(if (mask and 2 != 0) s.n.a else velocity),
        if (mask and 4 != 0) s.o else Long.MIN_VALUE,
        if (mask and 8 != 0) s.p else Long.MIN_VALUE,
        (mask and 16 != 0) && s.q
    )

    /** updateState: copies the scope's value, velocity and running flag into the state. */
    @JvmStatic fun s(scope: j_2, state: l<Any?, *>) {
        state.m.value = scope.e.value
        state.n = q_2(scope.f.a)
        state.q = scope.q
    }

    /** Animates state toward target frame by frame (16 ms), running block on each frame until it settles or is cancelled. */
    suspend fun a(state: l<Float, q_2>, target: Float, block: (j_2) -> Unit = {}) {
        val scope = j_2(k as TwoWayConverter<Any?, q_2>, state.m.value, q_2(state.n.a))
        state.q = true
        try {
            while (scope.q) {
                delay(16)
                val v = scope.e.value as Float
                // Each 16 ms tick moves 30% of the remaining distance and snaps within 0.5, unlike
                // Compose, which follows an animation spec on the frame clock; from 0 toward 10
                // the values run 3, 5.1, 6.57.
                val next = if (Math.abs(target - v) < 0.5f) target else v + (target - v) * 0.3f
                scope.f = q_2((next - v) / 0.016f)
                scope.e.value = next
                if (next == target) scope.q = false
                block(scope)
                s(scope, state as l<Any?, *>)
            }
        } finally {
            state.q = false
        }
    }
}

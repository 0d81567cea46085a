/*
 * Tests two dispatchers. WebViewDispatcher(id, a, b) takes one more argument p in invoke.
 * DispatchLambda(a, b, c, kind) takes its kind last and its argument in invoke. Each test hands
 * them objects from scroll, layout, semantics and sheet code and asserts what the chosen case did
 * to those objects, with pack() putting two floats into one value. now runs launched coroutines at
 * once on the test thread, and conv is the shared converter for the float animations.
 */
package lib

import android.view.KeyEvent
import android.view.View
import app.callbacks.WebViewDispatcher
import app.ui.DispatchLambda
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class ScrollAndLayoutTest {
    private fun w(id: Int, a: Any?, b: Any?, p: Any? = null) = WebViewDispatcher(id, a, b).invoke(p)
    /**
     * Here the kind is the last constructor argument, unlike w, where the id comes first.
     */
    private fun d(kind: Int, a: Any?, b: Any?, c: Any?, arg: Any?) = DispatchLambda(a, b, c, kind).invoke(arg)
    private fun pack(x: Float, y: Float) = t0.y_2.g(x, y)
    private val now = CoroutineScope(Dispatchers.Unconfined)
    private val conv = z.d_2.k as z.TwoWayConverter<Any?, z.q_2>

    @Test
    fun pressesAndPathsAreDelivered() {
        val source = E.i_2()
        val got = ArrayList<Any>()
        // Unconfined starts the collector at once, so it is subscribed before the first emission
        // and both items are in got when the asserts run.
        now.launch { source.a.collect { got.add(it) } }
        val press = E.h_2(7L)
        w(5, source, press)
        // Kind 5 emits the press, and kind 0 emits an E.j_2 wrapping the same press.
        w(0, source, E.j_2(press))
        assertSame(press, got[0])
        assertSame(press, (got[1] as E.j_2).a)
        var drawn = 0
        val scope = M0.H_2(content = { drawn++ })
        val path = t0.h_2()
        val brush = t0.O_2(1L)
        w(1, path, brush, scope)
        w(2, t0.D_2(path, null), brush, scope)
        // Kinds 1 and 2 each draw the content once and the path with the brush once.
        assertEquals(2, drawn)
        assertEquals(listOf(path to brush, path to brush), scope.drawn)
    }

    @Test
    fun keyAndRotaryHandlersStopOnceOneHandles() {
        val handled = Ref.BooleanRef()
        val key = D0.c_2(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
        // Kind 3 returns true while onKey reports the event as not handled. When onKey returns
        // true, kind 3 returns false and sets handled.
        assertEquals(true, w(3, key, handled, B.f0_2(onKey = { false })))
        assertEquals(false, w(3, key, handled, B.f0_2(onKey = { true })))
        // handled is already true from the call above, so kind 4 returns false whatever onRotary
        // does, while a fresh ref gives true.
        assertEquals(false, w(4, G0.p_2(1f, 0f, 0L), handled, B.f0_2(onRotary = { false })))
        assertEquals(true, w(4, G0.p_2(1f, 0f, 0L), Ref.BooleanRef(), B.f0_2()))
    }

    @Test
    fun scrollOffsetsReachCallbacks() {
        val t = List(2) { C.f_2({ null }, null) }
        val tokens = W.e_2(arrayOfNulls<Any>(4)).apply { b(t[0]); b(t[1]) }
        w(6, A3.f_2(tokens), t[0])
        // Removing t[0] moves t[1] down to slot 0 and leaves one token.
        assertEquals(1 to t[1], tokens.n to tokens.l_2[0])
        val got = ArrayList<Float>()
        val position = T.w_2(T.PositionCallback({ got.add(it) }, 2f))
        w(7, position, C.Q_2(C.x0_2.Vertical), C.y_2(pack(3f, 5f), false))
        w(7, position, C.Q_2(C.x0_2.Horizontal), C.y_2(pack(3f, 5f), false))
        val logic = C.e1(C.x0_2.Vertical, false) { got.add(it); it }
        w(8, C.b1_2(logic), logic, C.y_2(pack(3f, 5f), true))
        val cached = C.K1_2().apply { e = 4f }
        w(9, cached, { v: Float -> got.add(v) })
        w(9, cached, { v: Float -> got.add(v) })
        // With factor 2, the vertical call passes 5 × 2 = 10 and the horizontal call 3 × 2 = 6.
        // Kind 8 passes -5 for the same vertical 5 with the flag true. Kind 9 passes the cached 4
        // once and then 0.
        assertEquals(listOf(10f, 6f, -5f, 4f, 0f), got)
    }

    @Test
    fun offsetNodesPlaceRelativeOrAbsolute() {
        val scope = K0.d0_2(2f, 100, true)
        val placeable = K0.e0_2(10)
        w(10, G.a0_2(3f, 4f, true), placeable, scope)
        // Scale 2 turns the offsets 3 and 4 into 6 and 8. With width 100 and a placeable of 10, x
        // = 100 − 10 − 6 = 84, counted from the far edge, while the node from G.c0_2 keeps x at 6.
        assertEquals(84 to 8, placeable.x to placeable.y)
        w(11, G.c0_2(3f, 4f, false), placeable, scope)
        assertEquals(6 to 8, placeable.x to placeable.y)
        val nodes = arrayListOf(K0.e0_2(), K0.e0_2())
        w(19, V.Y_2(null), nodes, scope)
        assertTrue(nodes.all { it.placed && it.x == 0 })
        // Every node is placed at x 0, and the scope's l_2 ends false.
        assertFalse(scope.l_2)
    }

    @Test
    fun holderAndKeyEffectsAreUndoneOnDisposal() {
        val holder = G.A0_2()
        val view = View(RuntimeEnvironment.getApplication())
        // Kind 12 adds the view and returns an undo that removes it.
        val undo = w(12, holder, view) as () -> Unit
        assertEquals(listOf(view), holder.views)
        undo()
        assertTrue(holder.views.isEmpty())
        val decor = K.c0_2(null, null, null).apply { n.add("k") }
        // Kind 16 removes the key at once, and its returned lambda puts the key back.
        val restore = w(16, decor, "k") as () -> Unit
        assertTrue(decor.n.isEmpty())
        restore()
        assertEquals(setOf("k"), decor.n)
        val restored = mapOf("a" to listOf(1))
        // Kind 17 builds the holder around the restored map itself.
        assertSame(restored, (w(17, j0.f_2(null, null), j0.c_2 { true }, restored) as K.c0_2).k)
        val state = T.b0_2()
        val (top, bottom) = List(2) { object : G.y0_2 {} }
        w(26, state, top, bottom)
        // Kind 26 stores both objects as a G.F_2 in the state.
        assertEquals(top to bottom, (state.a.value as G.F_2).let { it.a to it.b })
    }

    @Test
    fun gridLinesGiveIdsAtAccumulatedSlots() {
        val grid = J.g_2().apply { c.a(4, J.f_2({ if (it == 1) 2 else 1 }, { null }, null)) }
        // Four items are laid over 3 slots of 10, 20 and 30 with spacing 5, and item 1 spans 2
        // slots.
        val measurer = J.l(J.r_2(grid, 3), intArrayOf(10, 20, 30), 5)
        fun line(n: Int) = (w(13, measurer.f, measurer, n) as List<Pair<Int, h1.a_2>>).map { it.first to it.second.a }
        // The first line holds item 0 in slot 0, giving 10, and item 1 over slots 1 and 2, giving
        // 20 + 5 + 30 = 55.
        assertEquals(listOf(0 to 10L, 1 to 55L), line(0))
        // Item 1 fills the first line, so items 2 and 3 start the second line in slots 0 and 1.
        assertEquals(listOf(2 to 10L, 3 to 20L), line(1))
        // Kind 14 measures item 1 with its span of 2 and passes the 7 from J.k_2 through.
        assertEquals(J.MeasuredItem(1, 35L, 0, 2, 7), w(14, measurer, J.k_2(7), 1))
    }

    @Test
    fun pinIsReleasedAndCallerResumedOnce() {
        val log = ArrayList<Any?>()
        val node = K.d_2().apply { z = K.Release { log.add("released") } }
        val controller = K.e_2().apply { m = K.Resume { log.add(it) } }
        w(15, node, controller)
        w(15, node, controller)
        // The second call finds nothing left to do, so release and resume each happen once.
        assertEquals(listOf("released", Unit), log)
    }

    @Test
    fun semanticsAndEventsAreDelivered() {
        val got = ArrayList<Any?>()
        // Kind 18 calls the lambda with the event's 3f and the c_2's b.
        w(18, { a: Any?, b: Any? -> got.add(a); got.add(b) }, unnamed.c_2(b = "state"), K.h0_2(3f))
        assertEquals(listOf(3f, "state"), got)
        val semantics = T0.x_2()
        w(25, "Open", { got.add("clicked") }, semantics)
        assertEquals(1f, semantics.values[T0.t_2.u])
        assertEquals(listOf("Open"), semantics.values[T0.v_2.key])
        // Kind 25 fills the semantics: 1f under T0.t_2.u, the label, and an action that runs the
        // click and returns true.
        assertEquals(true, ((semantics.values[T0.l.b] as T0.a_2).action as () -> Any?)())
        assertEquals("clicked", got.last())
        val sheet = S.G1_2()
        val event = r0.u_2(1)
        // Kind 27 records the event on the tooltip and leaves the tooltip shown.
        w(27, now, sheet, event)
        assertEquals(listOf(event), sheet.events)
        assertTrue(sheet.visible.value)
    }

    @Test
    fun sheetScaleFollowsTheBackProgress() {
        val host = S.o1_2().apply { e.j.h(300f) }
        val frame = t0.J_2(pack(0f, 100f))
        w(24, host, z.c_2(0.5f, z.d_2.k), frame)
        // At back progress 0.5, on a sheet whose j is 300 and a frame 100 high, the scale is 0.95
        // by 0.975 and the origin is packed as 0.5, 4.
        assertEquals(listOf(0.95f, 0.975f), listOf(frame.scaleX, frame.scaleY))
        assertEquals(pack(0.5f, 4f), frame.transformOrigin)
        val zero = t0.J_2(pack(0f, 0f))
        w(24, host, z.c_2(0.5f, z.d_2.k), zero)
        w(24, S.o1_2(), z.c_2(0.5f, z.d_2.k), frame.apply { scaleX = 1f })
        // A zero-size frame, or a sheet whose j was never set, keeps the scale at 1.
        assertEquals(1f to 1f, zero.scaleX to frame.scaleX)
    }

    @Test
    fun invalidationReachesEveryScope() {
        val observer = V.X_2()
        val scopes = (0 until 20).map { mb.x_2 {} }
        w(28, observer, scopes[0], "single")
        scopes.drop(1).forEach { w(28, observer, it, "many") }
        // The observer holds all 20 scopes, 1 read under single and 19 under many.
        assertEquals(20, observer.d.size)
        observer.flush()
        // Kind 29, with a change set containing many, invalidates the 19 scopes read under many.
        w(29, setOf("many", "none"), observer, "many")
        assertEquals(scopes.drop(1).toSet(), observer.e.scopes)
        observer.e.scopes.clear()
        w(40, setOf("single", "none"), observer, "single")
        w(40, setOf("single", "none"), observer, "none")
        // Kind 40 reaches scope 0 for single, while none, which no scope read, adds nothing.
        assertEquals(setOf(scopes[0]), observer.e.scopes)
    }

    @Test
    fun scrollCancelledWhenNotConsumed() {
        fun job(consume: Float, forward: Boolean): Job {
            val logic = C.e1(C.x0_2.Vertical, false) { it * consume }
            val job = kb.B_2(Job())
            // The logic consumes consume × 10 of a delta of 10.
            DispatchLambda(C.k_2(logic, forward), C.K1_2(), job, C.b1_2(logic)).invoke(10f)
            return job.job
        }
        assertTrue(job(1f, true).isActive && job(1f, false).isActive)
        // Consuming half, 5 of 10, while going forward cancels the job with this message. Full
        // consumption leaves the job active in both directions.
        val cancelled = job(0.5f, true)
        assertEquals("Scroll animation cancelled because scroll was not consumed (5.0 < 10.0)",
            runCatching { cancelled.ensureActive() }.exceptionOrNull()!!.message)
    }

    @Test
    fun flingFramesScrollByStep() {
        val last = Ref.FloatRef()
        val velocity = Ref.FloatRef()
        val steps = ArrayList<Float>()
        val frames = z.j_2(conv, 3f, z.q_2(7f))
        val fling = DispatchLambda(last, { v: Float -> steps.add(v); if (v > 3f) v - 1f else v }, velocity, C.n_2())
        // On the first frame, the value 3 against a last value of 0 asks for a step of 3, which is
        // fully consumed, so the animation keeps running.
        fling(frames)
        assertTrue(frames.q)
        frames.e.value = 7f
        // On the second frame, 7 − 3 = 4 is asked for and 3 is consumed, and the shortfall stops
        // the animation. last and velocity both end at 7.
        fling(frames)
        assertEquals(listOf(3f, 4f), steps)
        assertEquals(7f to 7f, last.element to velocity.element)
        assertFalse(frames.q)
    }

    @Test
    fun sheetSettlesThenDismissesWhenHidden() {
        var dismissed = 0
        val sheet = S.o1_2().apply { e.moveTo(S.p1_2.Expanded) }
        d(3, now, sheet, { dismissed++ }, -1f)
        d(3, now, sheet, { dismissed++ }, 1f)
        // The calls with -1 and 1 leave the sheet Hidden with one dismissal.
        assertEquals(S.p1_2.Hidden to 1, sheet.currentValue to dismissed)
        val tooltip = S.G1_2().apply { show() }
        val semantics = T0.x_2()
        // Kind 4 adds a labelled dismiss action, which hides the tooltip and returns true when
        // run.
        d(4, "Close", now, tooltip, semantics)
        val action = semantics.values[T0.l.c] as T0.a_2
        assertEquals("Close", action.label)
        assertEquals(true, (action.action as () -> Any?)())
        assertFalse(tooltip.visible.value)
    }

    @Test
    fun anchoredPlacementRoundsHalfUp() {
        val anchors = T.AnchoredState(S.p1_2.Expanded) { true }.apply { anchors = T.Anchors(mapOf(S.p1_2.Expanded to 2.5f)); j.h(-2.5f) }
        fun place(lookahead: Boolean, axis: C.x0_2) = K0.e0_2().also {
            d(5, object : K0.T_2 { override fun R() = lookahead }, T.S_2(anchors, axis), it, K0.d0_2())
        }.let { it.x to it.y }
        // In lookahead the anchor 2.5 is used and rounds to 3. Otherwise the offset -2.5 rounds to
        // -2, half up as Math.round does.
        assertEquals(3 to 0, place(true, C.x0_2.Horizontal))
        assertEquals(0 to -2, place(false, C.x0_2.Vertical))
        anchors.j.h(Float.NaN)
        // A NaN offset cannot be placed and throws.
        assertThrows(IllegalArgumentException::class.java) { place(false, C.x0_2.Vertical) }
    }

    @Test
    fun registryKeysAreUnique() {
        val holder = j0.d_2().apply { l["k"] = emptyMap() }
        val registry = j0.f_2(null, null).apply { c("v") { 1 } }
        // Kind 11 takes the saved map for k out of l and registers the registry under k in m.
        val effect = d(11, holder, "k", registry, null) as c2.a_2
        assertFalse("k" in holder.l)
        assertSame(registry, holder.m["k"])
        // A second registry under the same key is refused.
        assertThrows(IllegalArgumentException::class.java) { d(11, holder, "k", registry, null) }
        effect.dispose()
        // Disposal saves the registry's values back under k.
        assertEquals(mapOf("v" to listOf(1)), holder.l["k"])
        val entries = k0.o_2()
        val entry = p3.d_2("e")
        (d(12, entries, entry, q3.o_2(), null) as c2.a_2).also { assertEquals(listOf(entry), entries) }.dispose()
        assertTrue(entries.isEmpty())
    }

    @Test
    fun clampingStopsTheAnimationAtTheBound() {
        val animatable = z.c_2(0f, z.d_2.k, 0f, 10f)
        val end = z.l(conv, 0f, null, 60)
        val clamped = Ref.BooleanRef()
        val frames = z.j_2(conv, 5f, z.q_2(1f))
        d(13, animatable, end, clamped, frames)
        assertFalse(clamped.element)
        // A frame at 5, inside the bounds 0 to 10, is taken as it is.
        assertEquals(5f, animatable.d())
        frames.e.value = 12f
        d(13, animatable, end, clamped, frames)
        assertTrue(clamped.element && !frames.q)
        // 12 is past the upper bound, so the value and the end state are clamped to 10, clamped is
        // set and the frames stop.
        assertEquals(10f to 10f, animatable.d() to end.m.value)
    }
}

// Stand-in for Compose material (minified package S): recording Text, Icon, buttons and dropdown
// menu; typography and colour scheme locals; the modal sheet state and its coroutines.
package S

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs a content lambda (scope, composer, changed) or (composer, changed). */
@Suppress("UNCHECKED_CAST")
internal fun runContent(content: Any?, composer: V.G_2) {
    when (content) {
        is Function3<*, *, *, *> -> (content as Function3<Any?, Any?, Any?, Any?>).invoke(G.t_2.b, composer, 1)
        is Function2<*, *, *> -> (content as Function2<Any?, Any?, Any?>).invoke(composer, 1)
    }
}

private fun button(composer: V.G_2, onClick: () -> Any?, color: Long?, content: Any?) {
    val node = composer.startNode("Button")
    node.onClick = onClick
    node.color = color?.takeIf { it != 16L }
    runContent(content, composer)
    composer.endNode()
}

/** Text; bit 4 of [defaults] marks the colour as defaulted. */
object v1_2 {
    /**
     * Records only the text and its colour, and ignores the size, weight, alignment, overflow and
     * line settings that Material's Text lays the text out with.
     */
    fun b(
        text: String, modifier: m0.o_2?, color: Long, fontSize: Long, fontWeight: Z0.k_2?, letterSpacing: Long,
        textAlign: g1.k_2?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: W0.I_2?, composer: V.G_2, changed: Int, changed1: Int, defaults: Int
    ) {
        val explicit = if ((defaults and 4) != 0) 16L else color
        val c = if (explicit != 16L) explicit else style?.color?.takeIf { it != 16L }
        composer.record("Text", text, c)
    }
}

/** Icon */
object N_2 {
    fun a(painter: y0.c_2, description: String?, modifier: m0.o_2?, tint: Long, composer: V.G_2, changed: Int) {
        composer.record("Icon", null, tint.takeIf { it != 16L }).extras["painter"] = painter.description
    }
}

/** Buttons: a filled, h text/outlined, e icon button. */
object R0_2 {
    /**
     * All three ignore enabled, so a disabled button still records its click, whereas Material
     * buttons take no clicks while disabled.
     */
    fun a(
        onClick: () -> Any?, modifier: m0.o_2?, enabled: Boolean, shape: Any?, colors: i_2?, elevation: Any?,
        border: Any?, content: Any?, composer: V.G_2, changed: Int, defaults: Int
    ) = button(composer, onClick, colors?.a, content)

    fun h(
        onClick: () -> Any?, modifier: m0.o_2?, enabled: Boolean, shape: Any?, colors: i_2?, padding: G.f0_2?,
        content: Any?, composer: V.G_2, changed: Int
    ) = button(composer, onClick, colors?.a, content)

    fun e(
        onClick: () -> Any?, modifier: m0.o_2?, enabled: Boolean, colors: i_2?, interactionSource: Any?,
        content: Any?, composer: V.G_2, changed: Int, defaults: Int
    ) = button(composer, onClick, colors?.a, content)
}

/** DropdownMenu: recorded with its content only while expanded; a "Dismiss" child carries onDismiss. */
object d_2 {
    fun a(
        expanded: Boolean, onDismiss: () -> Any?, modifier: m0.o_2?, offset: Long, scrollState: Any?,
        properties: Any?, shape: Any?, containerColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: Any?, composer: V.G_2, changed: Int
    ) {
        if (!expanded) return
        composer.startNode("DropdownMenu").color = containerColor.takeIf { it != 16L }
        composer.record("Dismiss", onClick = onDismiss)
        runContent(content, composer)
        composer.endNode()
    }
}

/** Button colours: container, content, disabled container, disabled content. */
class i_2(@JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long)

/** Typography: [h] title, [k] body. */
class H1_2(
    @JvmField val h: W0.I_2 = W0.I_2(fontSize = Ub.a_2.C(22)),
    @JvmField val k: W0.I_2 = W0.I_2(fontSize = Ub.a_2.C(14))
)

/** Colour scheme; [W] caches the default button colours. */
class w_2(
    @JvmField val primary: Long = t0.y_2.b(0xFF3949AB.toInt()),
    @JvmField val onPrimary: Long = t0.r_2.c,
    @JvmField val onSurface: Long = t0.y_2.b(0xFF202020.toInt())
) {
    @JvmField var W: i_2? = null
}

object I1_2 {
    @JvmField val a = V.W0_2 { H1_2() }
}

object x_2 {
    @JvmField val a = V.W0_2 { w_2() }

    fun d(scheme: w_2, token: U.ColorToken): Long = when (token) {
        U.ColorToken.Primary -> scheme.primary
        U.ColorToken.OnPrimary -> scheme.onPrimary
        U.ColorToken.OnSurface -> scheme.onSurface
    }
}

enum class p1_2 { Hidden, Expanded, PartiallyExpanded }

/** Modal bottom sheet state: c() hides, f() expands; [e] is its anchored state (value, confirm). */
class o1_2(@JvmField val skipPartiallyExpanded: Boolean = false, confirmValueChange: (Any?) -> Boolean = { true }) {
    @JvmField val e = T.AnchoredState(p1_2.Hidden, confirmValueChange)
    val currentValue: p1_2 get() = e.h.value as p1_2
    val isVisible: Boolean get() = currentValue != p1_2.Hidden

    suspend fun c() { e.moveTo(p1_2.Hidden) }
    suspend fun f() { e.moveTo(p1_2.Expanded) }
    // With skipPartiallyExpanded set, this moves to Expanded, whereas Material's partialExpand
    // throws in that case.
    suspend fun partialExpand() {
        e.moveTo(if (skipPartiallyExpanded) p1_2.Expanded else p1_2.PartiallyExpanded)
    }

    /** After a drag: a downward fling hides, an upward one expands, none keeps the value. */
    suspend fun settle(velocity: Float) {
        // Here any non-zero velocity picks the target, whereas Material settles by velocity and
        // positional thresholds and can land on partially expanded.
        if (velocity > 0f) c() else if (velocity < 0f) f()
    }
}

/** Launched after a drag: settles the sheet with the velocity. */
class v0_2(private val state: o1_2, private val velocity: Float, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.settle(velocity)
}

/** Launched: partially expands the sheet. */
class B0_2(private val state: o1_2, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = state.partialExpand()
}

/** Completion handler: calls onDismiss once the sheet is hidden. */
class m0_2(private val state: o1_2, private val onDismiss: Function0<*>, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!state.isVisible) onDismiss()
    }
}

/** Predictive-back scale of the sheet: d scale x, e scale y, shrinking with the progress. */
object D0_2 {
    /**
     * Both shrink by fixed fractions and ignore scope, so progress 0.5 gives 0.95 and 0.975,
     * whereas Material derives the scale from the sheet's measured width and height.
     */
    fun d(scope: t0.J_2, progress: Float): Float = 1f - 0.1f * progress.coerceIn(0f, 1f)
    fun e(scope: t0.J_2, progress: Float): Float = 1f - 0.05f * progress.coerceIn(0f, 1f)
}

/** A shown/dismissed state that keeps the input events it got. */
class G1_2 {
    @JvmField val visible = V.Y_2(false)
    val events = ArrayList<Any?>()
    fun show() { visible.value = true }
    fun dismiss() { visible.value = false }
}

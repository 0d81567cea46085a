// Stand-in for Compose foundation (minified package B): recording Image, background, clickable and
// border modifiers, and small node classes.
package B

import m0.Element

object B_2 {
    /** Sets the composite key hash of the node and applies it. */
    fun s(hash: Int, composer: V.G_2, setHash: Any?, composer2: V.G_2, apply: Any?) {
        V.q_2.B(composer, setHash, hash)
        V.q_2.x(composer2, apply)
    }
}

object C_2 {
    /** Image */
    fun b(
        painter: y0.c_2?, description: String?, modifier: m0.o_2?, alignment: Any?, contentScale: Any?,
        alpha: Float, colorFilter: Any?, composer: V.G_2, changed: Int, defaults: Int
    ) {
        // Records the node with the description and the painter's description only. Modifier,
        // alignment, contentScale, alpha and colorFilter are dropped, and nothing is drawn, as
        // Compose's Image would do.
        composer.record("Image", description).extras["painter"] = painter?.description
    }

    /** background */
    fun e(modifier: m0.o_2?, color: Long, shape: t0.Shape): m0.o_2 =
        (modifier ?: m0.l).c(Element("background", listOf(shape), color = color))

    /** clickable */
    fun h(
        modifier: m0.o_2?, interactionSource: Any?, indication: Any?, enabled: Boolean, role: Any?,
        onClick: () -> Any?, defaults: Int
    ): m0.o_2 = (modifier ?: m0.l).c(Element("clickable", emptyList(), onClick = onClick))
}

/** border */
class L_2(width: Float, brush: t0.n_2, shape: t0.Shape) :
    m0.o_2 by Element("border", listOf(width, shape), color = (brush as? t0.O_2)?.a)

/** Background node: its shape [C] and the outline [H] made from it. */
class D_2(@JvmField var C: t0.Shape) {
    @JvmField var H: Any? = null
}

/** Key and rotary event handler node. */
open class f0_2(
    private val onKey: ((Any?) -> Boolean)? = null,
    private val onRotary: ((G0.p_2) -> Boolean)? = null
) {
    fun K(event: Any?): Boolean = onKey?.invoke(event) ?: false
    fun Q(event: G0.p_2): Boolean = onRotary?.invoke(event) ?: false
}

/** A modifier node that reads composition locals. */
open class d0_2

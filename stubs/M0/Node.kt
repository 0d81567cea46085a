// Stand-in for the Compose UI node core (minified package M0): layout nodes, their node chain and
// states, node setters that the recording composer applies to its current V.Node, and a draw scope.
package M0

import V.Node

/** LayoutState */
enum class B_2 { Idle, Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut }

/** LayoutNode: [Z] asks for a global-position dispatch, [a0] counts position-aware nodes in its subtree. */
open class F_2 {
    @JvmField var Z = false
    @JvmField var a0 = 0
    @JvmField var b0 = false
    @JvmField var depth = 0
    @JvmField var measurePending = false
    @JvmField var layoutPending = false
    @JvmField var placed = true
    @JvmField val R = Delegate()
    @JvmField val Q = Chain()
    private val children = W.e_2(arrayOfNulls<F_2>(16))

    fun q() = measurePending
    fun r() = layoutPending
    fun I() = placed
    fun z(): W.e_2<F_2> = children

    fun add(child: F_2) { child.depth = depth + 1; children.b(child) }

    class Delegate { @JvmField var d = B_2.Idle }
    /** The node chain; [g] is its head. */
    class Chain { @JvmField var g: m0.n_2 = m0.n_2() }
}

/** GlobalPositionAwareModifierNode */
interface m { fun C(coordinates: Any?) }

/** DelegatingNode: [A] is the first delegate. */
open class j_2 : m0.n_2() { @JvmField var A: m0.n_2? = null }

/**
 * s ignores kind and returns the node's owner as it stands, whereas Compose's requireCoordinator
 * returns the node's layout coordinator and fails when there is none.
 */
object k_2 {
    /** Pops the last node of [stack], or null. */
    @JvmStatic fun e(stack: W.e_2<m0.n_2>?): m0.n_2? {
        if (stack == null || stack.n == 0) return null
        val v = stack.l_2[--stack.n]
        stack.l_2[stack.n] = null
        return v
    }

    /** currentValueOf(local) for a node: the value in the active composer. */
    @JvmStatic fun h(scope: Any?, local: V.W0_2): Any? = V.G_2.active?.j(local)

    /** requireCoordinator: the coordinates of [node]'s layout node. */
    @JvmStatic fun s(node: m0.n_2, kind: Int): Any? = node.owner
}

/** Orders layout nodes by depth. */
object p0_2 {
    @JvmField val m: Comparator<F_2> = compareBy { it.depth }
}

/** Node setters and the node constructor, applied by V.q_2.B to the composer's current V.Node. */
object f_2 {
    @JvmField val b: () -> F_2 = { F_2() }
    @JvmField val c: (Node, Any?) -> Unit = { node, modifier ->
        val elements = (modifier as? m0.o_2)?.elements().orEmpty()
        elements.firstOrNull { it.onClick != null }?.let { node.onClick = it.onClick }
        elements.firstOrNull { it.color != null }?.let { node.color = it.color }
        if (modifier != null && modifier !== m0.l) node.extras["modifier"] = modifier.toString()
    }
    /**
     * Does nothing with the node or the value, and f and g share it, whereas each Compose UI node
     * setter stores its value on the layout node.
     */
    @JvmField val d: (Node, Any?) -> Unit = { _, _ -> }
    @JvmField val e: (Node, Any?) -> Unit = { node, policy -> node.kind = policy.toString() }
    @JvmField val f: (Node, Any?) -> Unit = d
    @JvmField val g: (Node, Any?) -> Unit = d
}

/** LayoutNodeDrawScope: [l_2] holds the draw size, [b] draws the content, [drawn] records each path drawn with its brush. */
open class H_2(size: Long = 0L, @JvmField val layoutDirection: Any? = null, private val content: (() -> Unit)? = null) {
    @JvmField val l_2 = DrawContext(size)
    @JvmField val drawn = ArrayList<Pair<t0.h_2, t0.n_2>>()
    fun b() { content?.invoke() }
    class DrawContext(@JvmField var size: Long) { fun d(): Long = size }
}

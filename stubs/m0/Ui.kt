// Stand-in for Compose UI's Modifier and alignment (minified package m0). A modifier is a chain of
// recorded elements; the node it is set on takes its click action, colour and description.
package m0

/** Modifier. */
interface o_2 {
    /** then */
    fun c(other: o_2): o_2 = if (other === l) this else if (this === l) other else Chain(this, other)

    /** Elements of this chain in order. */
    fun elements(): List<Element> = emptyList()
}

/** The empty Modifier (Modifier.Companion); `m0.l.l` is it. */
object l : o_2 {
    @JvmField val l: o_2 = this
    override fun toString() = "Modifier"
}

/** One modifier element: a name with its arguments, and an optional click action or colour. */
class Element(
    val name: String,
    val args: List<Any?> = emptyList(),
    val onClick: (() -> Any?)? = null,
    val color: Long? = null
) : o_2 {
    override fun elements(): List<Element> = listOf(this)
    override fun toString() = if (args.isEmpty()) name else "$name(${args.joinToString(",")})"
}

class Chain(val outer: o_2, val inner: o_2) : o_2 {
    override fun elements(): List<Element> = outer.elements() + inner.elements()
    override fun toString() = elements().joinToString(".")
}

/** Materializes a modifier for a node: the recording keeps it as is. */
object a_2 {
    @JvmStatic fun b(composer: V.G_2, modifier: Any?): Any? = modifier
}

/** Alignment */
class g_2(private val name: String) {
    override fun toString() = name
}

object b_2 {
    @JvmField val l = g_2("TopStart")
    @JvmField val m = g_2("TopCenter")
    @JvmField val n = g_2("TopEnd")
    @JvmField val p = g_2("Center")
    @JvmField val u = g_2("Top")
    @JvmField val v = g_2("CenterVertically")
    @JvmField val x = g_2("Start")
    @JvmField val y = g_2("CenterHorizontally")
}

/** Modifier.Node: [n] its kind bits, [o] the kind bits of it and its children, [q] the next node. */
open class n_2 {
    @JvmField var n = 0
    @JvmField var o = 0
    @JvmField var q: n_2? = null
    /** The layout node that holds this node. */
    @JvmField var owner: M0.F_2? = null
}

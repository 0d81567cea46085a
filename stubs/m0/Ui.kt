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

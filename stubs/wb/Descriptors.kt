// Stand-in for a serialization library's descriptors (minified package wb).
package wb

/** Kind of a descriptor; c is ENUM. */
enum class i_2(private val label: String) {
    a("CLASS"), b("LIST"), c("ENUM");

    override fun toString() = label
}

/** Descriptor a of kind b with element names c and each element's annotations d. */
class f_2(
    @JvmField val a: String,
    @JvmField val b: i_2,
    @JvmField val c: List<String>,
    @JvmField val d: List<List<Annotation>> = c.map { emptyList() }
) {
    fun e(): i_2 = b
    fun f(): Int = c.size
    fun g(index: Int): String = c[index]
    fun h(index: Int): List<Annotation> = d[index]
    override fun toString() = "$a(${c.joinToString()})"
}

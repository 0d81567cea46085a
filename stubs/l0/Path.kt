// Stand-in for the composition path search (minified package l0), see LambdaDispatcher case 23.
package l0

/** Searches composition [l]. */
class d_2(@JvmField val l: V.G_2)

/** A location in the slot table: group [a] and slot [b] (null: the group's node). */
class i_2(@JvmField val a: Int, @JvmField val b: Int?)

/** The path found [a] in composition [b]. */
class a_2(@JvmField val a: List<Any?>, @JvmField val b: Any?) {
    override fun toString() = "CompositionPath($a)"
}

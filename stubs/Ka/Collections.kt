// Stand-in for Kotlin collection internals (minified package Ka): hands on to the Kotlin stdlib.
package Ka

object m {
    /** firstOrNull */
    @JvmStatic fun <T> q0(items: Iterable<T>): T? = items.firstOrNull()
    /** toList */
    @JvmStatic fun <T> M0(items: Iterable<T>): List<T> = items.toList()
    /** plus */
    @JvmStatic fun <T> B0(items: Iterable<T>, more: Iterable<T>): List<T> = items + more
}

/** The empty list. */
object s_2 { @JvmField val l_2: List<Nothing> = emptyList() }

/** The empty map. */
object t_2 { @JvmField val l_2: Map<Nothing, Nothing> = emptyMap() }

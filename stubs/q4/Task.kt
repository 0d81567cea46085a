// Stand-in for a suspending task (minified package q4).
package q4

/** A suspend block object, started as a coroutine by its caller. */
class g_2(private val block: suspend () -> Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = block()
}

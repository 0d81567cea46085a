// Stand-in for Compose's composable lambdas (minified package f0): a lambda in its own group, called
// with or without a scope argument.
package f0

typealias a_2 = java.util.concurrent.atomic.AtomicInteger

/** ComposableLambda: runs [block] (a two- or three-argument function) in a group keyed [key]. */
@Suppress("UNCHECKED_CAST")
class d_2(val key: Int, val tracked: Boolean, var block: Any?) : (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = call(null, composer, changed)

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = call(scope, composer, changed)

    private fun call(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as? V.G_2
        c?.W(key)
        try {
            return when (val b = block) {
                is Function3<*, *, *, *> -> (b as (Any?, Any?, Any?) -> Any?)(scope, composer, changed)
                is Function2<*, *, *> -> (b as (Any?, Any?) -> Any?)(composer, changed)
                else -> null
            }
        } finally {
            c?.p(false)
        }
    }
}

object i_2 {
    /** rememberComposableLambda */
    @JvmStatic fun d(key: Int, block: Any?, composer: V.G_2): d_2 {
        val kept = composer.L()
        // Swaps block without invalidating anything; tracked is never read, while Compose uses it
        // to invalidate the scopes that called the lambda.
        if (kept is d_2) { kept.block = block; return kept }
        return d_2(key, true, block).also { composer.h0(it) }
    }
}

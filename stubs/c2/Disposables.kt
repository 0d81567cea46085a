// Stand-in for DisposableEffect glue (minified package c2).
package c2

/** DisposableEffectScope */
class c_2

/** A DisposableEffect's result; kind 0 removes a lifecycle observer, 1 saves and unregisters a state registry, 2 drops an entry. */
class a_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun dispose() {
        when (kind) {
            0 -> (a as androidx.lifecycle.x_2).lifecycle.c(b as androidx.lifecycle.LifecycleEventObserver)
            1 -> {
                val holder = a as j0.d_2
                val saved = (c as j0.i_2).d()
                if (saved.isNotEmpty()) holder.l[b] = saved else holder.l.remove(b)
                holder.m.remove(b)
            }
            else -> (c as? MutableCollection<Any?>)?.remove(b)
        }
    }
}

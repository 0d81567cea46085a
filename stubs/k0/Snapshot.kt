// Stand-in for the Compose snapshot system (minified package k0): the thread's current snapshot and a state list.
package k0

/** Snapshot: e() is its read observer; the companion keeps the thread's current snapshot. */
open class p_2(private val readObserver: ((Any) -> Unit)? = null) {
    open fun e(): ((Any) -> Unit)? = readObserver

    companion object {
        private val current = ThreadLocal<p_2?>()

        /** The thread's current snapshot, or null. */
        fun e(): p_2? = current.get()

        /** Makes snapshot current without observation; returns the one it replaces. */
        @JvmStatic fun h(snapshot: p_2?): p_2? {
            val previous = current.get()
            current.set(snapshot?.let { p_2(null) })
            return previous
        }

        /** Restores previous as current after [h]. */
        @JvmStatic fun k(snapshot: p_2?, previous: p_2?, observer: ((Any) -> Unit)?) {
            current.set(previous)
        }
    }
}

/** SnapshotStateList: adding an entry schedules a recomposition. */
class o_2 : ArrayList<Any?>() {
    /**
     * Only add schedules a recomposition; Compose's SnapshotStateList records every mutation,
     * including remove, set and clear.
     */
    override fun add(element: Any?): Boolean = super.add(element).also { V.G_2.stateChanged() }
}

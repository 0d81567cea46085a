// Stand-in for small helpers (minified package q5): i_2 a bounded set of entries in use, m the typeface request callback.
package q5

import android.graphics.Typeface

class i_2(@JvmField val capacity: Int) {
    private val entries = LinkedHashSet<String>()

    /** Adds the entry; the oldest one is dropped beyond capacity. */
    fun add(entry: String) {
        entries.remove(entry)
        entries.add(entry)
        if (entries.size > capacity) entries.remove(entries.first())
    }

    fun contains(entry: String) = entry in entries
    fun remove(entry: String) = entries.remove(entry)
    val size get() = entries.size
}

abstract class m {
    abstract fun onTypefaceRetrieved(typeface: Typeface)
    abstract fun onTypefaceRequestFailed(reason: Int)
}

// Stand-in for a key event wrapper and the lazy layout's NearestRangeKeyIndexMap (minified package D0).
package D0

/** KeyEvent wrapping the platform event. */
class c_2(@JvmField val a: android.view.KeyEvent)

/** Keys and indexes of the items in range: a(key) gives the index (-1 when absent), b(index) the key. */
class a_2(range: IntRange, content: K.IntervalContent<*>) {
    private val first = maxOf(0, range.first)
    private val keys = ArrayList<Any>()
    private val indexes = HashMap<Any, Int>()

    init {
        for (i in first..minOf(range.last, content.itemCount - 1)) {
            val key = content.key(i)
            keys.add(key)
            indexes[key] = i
        }
    }

    fun a(key: Any?): Int = indexes[key] ?: -1
    fun b(index: Int): Any? = keys.getOrNull(index - first)
}

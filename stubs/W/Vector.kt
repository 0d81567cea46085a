// Stand-in for Compose's growable array (minified package W): MutableVector over [l_2] with size [n].
package W

class e_2<T>(@JvmField var l_2: Array<T?>) {
    @JvmField var n = 0

    /** add */
    fun b(element: T) {
        if (n == l_2.size) l_2 = l_2.copyOf(maxOf(16, n * 2))
        l_2[n++] = element
    }

    /** clear */
    fun h() { l_2.fill(null, 0, n); n = 0 }

    /** remove */
    fun l(element: Any?): Boolean {
        val i = l_2.indexOf(element)
        if (i < 0 || i >= n) return false
        System.arraycopy(l_2, i + 1, l_2, i, n - i - 1)
        l_2[--n] = null
        return true
    }

    /** sortWith */
    @Suppress("UNCHECKED_CAST")
    fun p(comparator: Comparator<*>) = java.util.Arrays.sort(l_2, 0, n, comparator as Comparator<Any?>)
}

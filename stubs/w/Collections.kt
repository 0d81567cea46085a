// Stand-in for the open-addressing collections (minified package w): an object-to-int map, an ordered
// set whose metadata words link its slots, and a set with one control byte a slot (< 128: occupied).
package w

private val EMPTY = Any()

/** MutableObjectIntMap: keys [b], values [c]; [d] finds a key's slot. */
class D_2<K>(capacity: Int) {
    // Empty slots hold a private marker, not null as in androidx, and with no control bytes
    // lookups probe linearly from the raw hashCode.
    @JvmField var b: Array<Any?> = Array(maxOf(capacity, 4)) { EMPTY }
    @JvmField var c = IntArray(b.size)
    private var size = 0

    fun d(key: K): Int {
        var i = start(key)
        while (true) {
            val k = b[i]
            if (k === EMPTY) return -1
            if (k == key) return i
            i = (i + 1) % b.size
        }
    }

    /** set(key, value) */
    fun g(value: Int, key: K) {
        var i = d(key)
        if (i < 0) {
            if ((size + 1) * 4 > b.size * 3) grow()
            i = start(key)
            while (b[i] !== EMPTY) i = (i + 1) % b.size
            b[i] = key; size++
        }
        c[i] = value
    }

    /** clear */
    fun a() { b.fill(EMPTY); size = 0 }

    private fun start(key: Any?) = (key.hashCode() and 0x7fffffff) % b.size

    @Suppress("UNCHECKED_CAST")
    private fun grow() {
        val keys = b; val values = c
        b = Array(keys.size * 2) { EMPTY }; c = IntArray(b.size); size = 0
        for (i in keys.indices) if (keys[i] !== EMPTY) g(values[i], keys[i] as K)
    }
}

fun D_2(): D_2<Any?> = D_2(8)

/** MutableOrderedScatterSet: elements [b]; [c] holds each slot's links (next in bits 31..61, previous in 0..30); [e] is the first slot. */
class F_2<E> {
    @JvmField var b: Array<Any?> = arrayOfNulls(8)
    @JvmField var c = LongArray(8)
    @JvmField var e = NONE
    private var tail = NONE
    private var used = 0
    // Membership goes through this HashMap rather than control bytes as in androidx; b, c and e
    // are kept only for code that reads them.
    private val slots = HashMap<Any?, Int>()
    private val free = ArrayList<Int>()
    val size get() = slots.size

    operator fun contains(element: E) = slots.containsKey(element)

    fun add(element: E): Boolean {
        if (slots.containsKey(element)) return false
        val i = if (free.isNotEmpty()) free.removeAt(free.size - 1) else {
            if (used == b.size) { b = b.copyOf(used * 2); c = c.copyOf(used * 2) }
            used++
        }
        b[i] = element; slots[element] = i
        c[i] = link(NONE, tail)
        if (tail == NONE) e = i else c[tail] = link(i, prev(tail))
        tail = i
        return true
    }

    fun remove(element: E): Boolean {
        val i = slots.remove(element) ?: return false
        val p = prev(i); val n = next(i)
        if (p == NONE) e = n else c[p] = link(n, prev(p))
        if (n == NONE) tail = p else c[n] = link(next(n), p)
        b[i] = null; free.add(i)
        return true
    }

    private fun next(i: Int) = (c[i] ushr 31 and 0x7fffffffL).toInt()
    private fun prev(i: Int) = (c[i] and 0x7fffffffL).toInt()
    private fun link(next: Int, prev: Int) = (next.toLong() shl 31) or prev.toLong()

    private companion object { const val NONE = Int.MAX_VALUE }
}

/** MutableScatterSet: control bytes in [a] (8 a word; 0x80 empty, 0xFE deleted, 0..127 occupied), elements in [b]. */
class J_2 {
    @JvmField var b: Array<Any?> = arrayOfNulls(7)
    @JvmField var a = emptyMetadata(7)
    private var used = 0
    var size = 0; private set

    operator fun contains(element: Any?) = find(element) >= 0

    fun add(element: Any?): Boolean {
        if (find(element) >= 0) return false
        if ((used + 1) * 8 > b.size * 7) rehash(if (size * 2 >= b.size) b.size * 2 + 1 else b.size)
        var i = start(element)
        while (ctrl(i) < 0x80 ) i = (i + 1) % b.size
        if (ctrl(i) == EMPTY_CTRL) used++
        b[i] = element; setCtrl(i, element.hashCode() and 0x7f); size++
        return true
    }

    fun remove(element: Any?): Boolean {
        val i = find(element)
        if (i < 0) return false
        b[i] = null; setCtrl(i, 0xFE); size--
        return true
    }

    private fun find(element: Any?): Int {
        var i = start(element)
        while (true) {
            val c = ctrl(i)
            if (c == EMPTY_CTRL) return -1
            if (c < 0x80 && b[i] == element) return i
            i = (i + 1) % b.size
        }
    }

    private fun rehash(capacity: Int) {
        val old = b; val oldA = a
        b = arrayOfNulls(capacity); a = emptyMetadata(capacity); used = 0; size = 0
        for (i in old.indices) if (((oldA[i shr 3] shr ((i and 7) shl 3)) and 0xff) < 0x80) add(old[i])
    }

    /**
     * Probes linearly with no sentinel byte, where androidx scrambles the hash and probes groups
     * of eight control bytes.
     */
    private fun start(element: Any?) = ((element.hashCode() ushr 7) and 0x1ffffff) % b.size
    private fun ctrl(i: Int) = ((a[i shr 3] shr ((i and 7) shl 3)) and 0xff).toInt()
    private fun setCtrl(i: Int, v: Int) {
        val s = (i and 7) shl 3
        a[i shr 3] = (a[i shr 3] and (0xffL shl s).inv()) or (v.toLong() shl s)
    }

    private companion object {
        const val EMPTY_CTRL = 0x80
        fun emptyMetadata(capacity: Int) = LongArray((capacity + 15) / 8) { -0x7f7f7f7f7f7f7f80L }
    }
}

// Stand-in for the Compose foundation lazy layout (minified package K): intervals, item providers, slot reuse, saveable keys, effects.
package K

import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.Continuation

/** Key of an item whose interval gives no key. */
data class DefaultKey(val index: Int)

/** One interval's lambdas: key and content type of a local index. */
open class LazyInterval(@JvmField val key: ((Int) -> Any)?, @JvmField val type: (Int) -> Any?)

/** MutableIntervalList: a(size, value) appends an interval of size items. */
class IntervalList<T> {
    class Item<T>(val start: Int, val size: Int, val value: T)
    val items = ArrayList<Item<T>>()
    var size = 0
        private set

    fun a(size: Int, value: T) {
        require(size >= 0) { "size should be >=0, but was $size" }
        if (size == 0) return
        items.add(Item(this.size, size, value))
        this.size += size
    }

    operator fun get(index: Int): Item<T> {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("Index $index, size $size")
        var lo = 0
        var hi = items.size - 1
        while (lo < hi) {
            val mid = (lo + hi + 1) / 2
            if (items[mid].start <= index) lo = mid else hi = mid - 1
        }
        return items[lo]
    }
}

/** LazyLayoutIntervalContent: the intervals c and what they say about each item. */
abstract class IntervalContent<T : LazyInterval> {
    abstract val c: IntervalList<T>
    val itemCount: Int get() = c.size

    fun key(index: Int): Any {
        val item = c[index]
        return item.value.key?.invoke(index - item.start) ?: DefaultKey(index)
    }

    fun type(index: Int): Any? {
        val item = c[index]
        return item.value.type(index - item.start)
    }
}

/** The first visible item and the nearest range of items around it (f). */
class ItemPosition(index: Int) {
    /**
     * Set once from index and never moved as scrolling goes on; Compose's nearest-range state
     * shifts the range with the first visible item.
     */
    @JvmField val f = V.Y_2(IntRange(maxOf(0, index - 100), index + 100))
}

/** LazyLayoutItemProvider over interval content and a key-index map. */
abstract class ItemProvider(@JvmField val content: IntervalContent<*>, @JvmField val keys: D0.a_2) {
    val itemCount: Int get() = content.itemCount
    fun key(index: Int): Any = keys.b(index) ?: content.key(index)
    fun index(key: Any?): Int = keys.a(key)
    fun contentType(index: Int): Any? = content.type(index)
}

/** LazyLayoutItemContentFactory: b gives the content type of the item with a key. */
class B_2(@JvmField val a: () -> ItemProvider) {
    fun b(key: Any?): Any? {
        if (key == null) return null
        val provider = a()
        val index = provider.index(key)
        return if (index >= 0) provider.contentType(index) else null
    }
}

/** The smallest scroll delta, in dp, that starts the offset animation. */
object V_2 {
    @JvmField val a = 1f
}

/** Coroutine that animates the holder's offset state (second) back to 0. */
@Suppress("UNCHECKED_CAST")
class U_2(private val holder: app.ui.ComponentHolder, private val completion: Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val state = holder.second as? z.l<Float, z.q_2> ?: return
        z.d_2.a(state, 0f)
    }
}

/** LazySaveableStateHolder: n holds the keys composed before and now gone. */
class c0_2(@JvmField val l: Any?, restored: Map<*, *>?, @JvmField val m: Any?) {
    class KeySet : HashSet<Any?>() {
        fun i(key: Any?): Boolean = remove(key)
    }
    @JvmField val k: Map<*, *> = restored ?: emptyMap<Any?, Any?>()
    @JvmField val n = KeySet()
}

fun interface Release {
    fun b()
}

fun interface Resume {
    fun K(value: Any?)
}

/** Pinnable item node: z releases its current pin. */
class d_2 {
    @JvmField var z: Release? = null
}

/** Controller whose m resumes the caller waiting on it. */
class e_2 {
    @JvmField var m: Resume? = null
}

/** A scroll change: a_4 the new scroll offset. */
class h0_2(@JvmField val a_4: Float)

/** DisposableEffect result, disposed by invoke; kind 7 releases the player. */
class z_2(@JvmField val a: Int, @JvmField val b: Any?) : () -> Unit {
    override fun invoke() {
        when (a) {
            7 -> (b as ExoPlayer).release()
        }
    }
}

// Stand-in for the Compose runtime (minified package V): a recording composer. Composing runs the
// program's composable code; each layout node, text, icon, image and button is recorded in a tree of
// Node with its text, colour and click action, remembered values persist between compositions of one
// composer, and the tree prints as text, one node a line. Nothing is drawn.
package V

import android.os.Handler
import android.os.Looper

/** One recorded node of the screen tree. */
class Node(var kind: String) {
    var text: String? = null
    var color: Long? = null
    var onClick: (() -> Any?)? = null
    var view: android.view.View? = null
    val extras = LinkedHashMap<String, Any?>()
    val children = ArrayList<Node>()

    fun dump(out: StringBuilder = StringBuilder(), depth: Int = 0): StringBuilder {
        out.append("  ".repeat(depth)).append(kind)
        text?.let { out.append(" \"").append(it).append('"') }
        color?.let { out.append(" color=").append(colorString(it)) }
        for ((k, v) in extras) out.append(' ').append(k).append('=').append(v)
        if (onClick != null) out.append(" [clickable]")
        out.append('\n')
        for (child in children) child.dump(out, depth + 1)
        return out
    }

    /** Depth-first search for the first node whose text or kind equals [label]. */
    fun find(label: String): Node? {
        if (text == label || kind == label) return this
        for (child in children) child.find(label)?.let { return it }
        return null
    }

    companion object {
        /** Compose packs an sRGB colour as ARGB in the high 32 bits; 16 is "unspecified". */
        fun colorString(value: Long): String =
            if (value == 16L) "unspecified" else String.format("#%08X", (value ushr 32).toInt())
    }
}

/** Marker of an empty remembered slot (Composer.Empty). */
object k_2 {
    @JvmField val a: Any = object : Any() { override fun toString() = "Empty" }
}

/** Restart scope returned by [G_2.r]; [d] is the lambda that recomposes the scope. */
class RecomposeScope {
    var d: ((Any?, Any?) -> Any?)? = null
}

/** The recording composer. */
open class G_2(val activity: android.app.Activity? = null) {
    val root = Node("Root")
    private val nodeStack = ArrayList<Node>()
    private val groupStack = ArrayList<String>()
    private val counters = ArrayList<Int>()
    private val slots = HashMap<String, Any?>()
    private var content: ((G_2, Int) -> Any?)? = null
    /** How many times the content has been composed. */
    var compositions = 0
        private set

    /** True while the current node is being created for the first time (Composer.inserting). */
    var S: Boolean = true
    /** Composite key hash of the current position. */
    val T: Int get() = groupStack.joinToString("/").hashCode()

    val current: Node get() = nodeStack.lastOrNull() ?: root

    /** Composes [content] now and keeps it for later recompositions. */
    fun compose(content: (G_2, Int) -> Any?) {
        this.content = content
        recompose()
    }

    /** Runs the kept content again; remembered values stay, the tree is recorded anew. */
    fun recompose() {
        val body = content ?: return
        root.children.clear()
        nodeStack.clear(); groupStack.clear(); counters.clear()
        counters.add(0)
        S = compositions == 0
        compositions++
        active = this
        body(this, 1)
    }

    fun dump(): String = root.dump().toString()

    /** Clicks the first recorded node with this text or kind; false when none is clickable. */
    fun click(label: String): Boolean {
        val click = root.find(label)?.onClick ?: return false
        click()
        return true
    }

    // --- recording, for the widget stand-ins -------------------------------------------------
    /** Opens a child node under the current node; close it with [endNode]. */
    fun startNode(kind: String): Node {
        val node = Node(kind)
        current.children.add(node)
        nodeStack.add(node)
        return node
    }

    fun endNode() { if (nodeStack.isNotEmpty()) nodeStack.removeAt(nodeStack.size - 1) }

    /** Records a leaf node under the current node. */
    fun record(kind: String, text: String? = null, color: Long? = null, onClick: (() -> Any?)? = null): Node {
        val node = Node(kind)
        node.text = text; node.color = color; node.onClick = onClick
        current.children.add(node)
        return node
    }

    // --- groups and remembered slots ---------------------------------------------------------
    private fun slotKey(): String {
        val i = counters.size - 1
        val n = counters[i]
        counters[i] = n + 1
        return groupStack.joinToString("/") + "#" + n
    }

    private fun startGroup(key: Any?) {
        val i = counters.size - 1
        val n = counters[i]
        counters[i] = n + 1
        groupStack.add("$key.$n")
        counters.add(0)
    }

    private fun endGroup() {
        if (groupStack.isNotEmpty()) groupStack.removeAt(groupStack.size - 1)
        if (counters.size > 1) counters.removeAt(counters.size - 1)
    }

    /** Next remembered value, or [k_2.a] when the slot is empty. */
    fun L(): Any? {
        pendingKey = slotKey()
        return if (slots.containsKey(pendingKey!!)) slots[pendingKey!!] else k_2.a
    }

    private var pendingKey: String? = null

    /** Stores a value in the slot that the last [L] read. */
    fun h0(value: Any?) {
        slots[pendingKey ?: slotKey()] = value
    }

    /** changed(Any?): compares with the stored value and stores the new one. */
    fun h(value: Any?): Boolean {
        val key = slotKey()
        val changed = !slots.containsKey(key) || slots[key] != value
        slots[key] = value
        return changed
    }

    /** changed by identity. */
    fun f(value: Any?): Boolean {
        val key = slotKey()
        val changed = !slots.containsKey(key) || slots[key] !== value
        slots[key] = value
        return changed
    }

    fun d(value: Int): Boolean = h(value)

    /** startReplaceableGroup */
    fun W(key: Int) = startGroup(key)

    /** startRestartGroup */
    fun Y(key: Int) = startGroup(key)

    /** endRestartGroup: the scope whose [RecomposeScope.d] recomposes it. */
    fun r(): RecomposeScope? { endGroup(); return RecomposeScope() }

    /** Ends a group; true ends a node group opened by [a0]. */
    fun p(node: Boolean) {
        if (node) endNode()
        endGroup()
    }

    /** startNode: opens a node group; the node itself is made by [k] or reused by [k0]. */
    fun a0() = startGroup("node")

    /** createNode */
    fun k(factory: Any?) {
        val node = startNode("Layout")
        slots[slotKey()] = node
    }

    /** useNode */
    fun k0() {
        startNode("Layout")
        slotKey()
    }

    /** shouldExecute: the body always runs. */
    fun O(parametersChanged: Int, flags: Boolean): Boolean = true

    /** skipToGroupEnd */
    fun R() {}

    /** The current composition locals. */
    fun l(): Any? = null

    companion object {
        /** The composer that is composing now, or that composed last. */
        @JvmStatic var active: G_2? = null
        private val main by lazy { Handler(Looper.getMainLooper()) }
        private var scheduled = false

        /** A state changed: recompose the active composer once on the main looper. */
        @JvmStatic fun stateChanged() {
            if (scheduled) return
            val composer = active ?: return
            scheduled = true
            main.post { scheduled = false; composer.recompose() }
        }
    }
}

/** State: a read-only value. */
interface V0_2<T> {
    val value: T
}

/** MutableState: holds a value; writing it schedules a recomposition. */
open class Y_2<T>(initial: T) : V0_2<T> {
    override var value: T = initial
        set(v) {
            val old = field
            field = v
            if (old != v) G_2.stateChanged()
        }
    override fun toString() = "MutableState(value=$value)"
}

/** MutableIntState: g() reads, h() writes. */
class e0_2(initial: Int) : Y_2<Int>(initial) {
    fun g(): Int = value
    fun h(v: Int) { value = v }
}

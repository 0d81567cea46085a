// Stand-in for the Compose runtime (minified package V): a recording composer. Composing runs the
// program's composable code; each layout node, text, icon, image and button is recorded in a tree of
// Node with its text, colour and click action, remembered values persist between compositions of one
// composer, and the tree prints as text, one node a line. Nothing is drawn.
package V

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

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
    fun find(label: String): Node? = path(label)?.last()

    /** The nodes from this one down to the first node whose text or kind equals [label]. */
    fun path(label: String): List<Node>? {
        if (text == label || kind == label) return listOf(this)
        for (child in children) child.path(label)?.let { return listOf(this) + it }
        return null
    }

    companion object {
        /** Compose packs an sRGB colour as ARGB in the high 32 bits; 16 is "unspecified". */
        fun colorString(value: Long): String =
            if (value == 16L) "unspecified" else String.format("#%08X", (value ushr 32).toInt())
    }
}

/** Main-thread dispatcher: posts to the main looper, so a paused Robolectric looper controls time. */
@OptIn(InternalCoroutinesApi::class)
object UiDispatcher : CoroutineDispatcher(), Delay {
    private val handler by lazy { Handler.createAsync(Looper.getMainLooper()) }
    override fun dispatch(context: CoroutineContext, block: Runnable) { handler.post(block) }
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val r = Runnable { continuation.resume(Unit) }
        handler.postDelayed(r, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(r) }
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

/** CompositionLocal: [factory] gives the value where none is provided in [G_2.locals]. */
class W0_2(val factory: (G_2) -> Any?)

/** The slot table of one composition: five ints a group (key, flags, parent, 0, first slot). */
class SlotTable {
    @JvmField var groups = IntArray(80)
    /** Group count. */
    @JvmField var m = 0
    val slots = ArrayList<Any?>()
    val nodes = ArrayList<Any?>()

    /** Opens a reader. */
    fun e() = SlotReader(this)

    internal fun clear() { m = 0; slots.clear(); nodes.clear() }

    internal fun group(key: Int, parent: Int): Int {
        if ((m + 1) * 5 > groups.size) groups = groups.copyOf(groups.size * 2)
        val b = m * 5
        groups[b] = key; groups[b + 1] = 0; groups[b + 2] = parent; groups[b + 3] = 0; groups[b + 4] = slots.size
        nodes.add(null)
        return m++
    }

    internal fun node(group: Int, node: Any?) { groups[group * 5 + 1] = 1; nodes[group] = node }
}

class SlotReader(private val t: SlotTable) {
    @JvmField val b: IntArray = t.groups
    @JvmField val c: Int = t.m
    @JvmField val e: Int = t.slots.size
    var closed = false; private set

    fun l(group: Int): Boolean = b[group * 5 + 1] and 1 != 0
    fun n(group: Int): Any? = t.nodes[group]
    fun h(group: Int, slot: Int): Any? = t.slots[b[group * 5 + 4] + slot]
    fun key(group: Int): Int = b[group * 5]
    fun parent(group: Int): Int = b[group * 5 + 2]
    fun c() { closed = true }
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
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + UiDispatcher)
    /** Provided CompositionLocal values. */
    val locals = HashMap<W0_2, Any?>()
    /** Back callbacks registered by BackHandler during the last composition; see [back]. */
    val backHandlers = ArrayList<e.e_2>()
    /** Slot table of the last composition. */
    @JvmField val c = SlotTable()
    private val tableGroups = ArrayList<Int>()
    private var lastSlot = -1
    private var continued = false
    private var scheduled = false

    /** True while the current node is being created for the first time (Composer.inserting). */
    var S: Boolean = true
    /** Composite key hash of the current position. */
    val T: Int get() = groupStack.joinToString("/").hashCode()

    val current: Node get() = nodeStack.lastOrNull() ?: root

    /** Root of this composition, for path results. */
    val C: Node get() = root

    /** Path of the parent composition: none for a root composer. */
    fun E(): List<Any?> = emptyList()

    /** Composes [content] now and keeps it for later recompositions. */
    fun compose(content: (G_2, Int) -> Any?) {
        this.content = content
        recompose()
    }

    /** Runs the kept content again; remembered values stay, the tree is recorded anew. */
    fun recompose() {
        val body = content ?: return
        root.children.clear()
        nodeStack.clear(); groupStack.clear(); counters.clear(); tableGroups.clear()
        backHandlers.clear(); c.clear(); lastSlot = -1; continued = false
        counters.add(0)
        // S is set once for a whole composition: it is true throughout the first composition and
        // false throughout every later one. In Compose, inserting is true only while a new group
        // is being written.
        S = compositions == 0
        compositions++
        active = this
        body(this, 1)
    }

    /** Schedules one recomposition of this composer on the main looper. */
    fun invalidate() {
        if (scheduled) return
        scheduled = true
        main.post { scheduled = false; recompose() }
    }

    /** Back press: runs the last enabled BackHandler; false when none took it. */
    fun back(): Boolean {
        val handler = backHandlers.lastOrNull { it.enabled } ?: return false
        handler.c()
        return true
    }

    fun dump(): String = root.dump().toString()

    /** Clicks the first recorded node with this text or kind, or its nearest clickable ancestor; false when none is clickable. */
    fun click(label: String): Boolean {
        val click = root.path(label)?.lastOrNull { it.onClick != null }?.onClick ?: return false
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

    /** CompositionLocal.current */
    fun j(local: W0_2): Any? = if (locals.containsKey(local)) locals[local] else local.factory(this)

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
        tableGroups.add(c.group(key.hashCode(), tableGroups.lastOrNull() ?: -1))
        continued = false
    }

    /** Adds a slot to the table; after a child group ended, the slots go to a continuation of the open group. */
    private fun addSlot(value: Any?) {
        if (continued && tableGroups.isNotEmpty()) {
            val g = tableGroups.last()
            tableGroups[tableGroups.size - 1] = c.group(c.groups[g * 5], c.groups[g * 5 + 2])
        }
        continued = false
        c.slots.add(value)
    }

    private fun endGroup() {
        if (groupStack.isNotEmpty()) groupStack.removeAt(groupStack.size - 1)
        if (counters.size > 1) counters.removeAt(counters.size - 1)
        if (tableGroups.isNotEmpty()) tableGroups.removeAt(tableGroups.size - 1)
        continued = true
    }

    /** Next remembered value, or [k_2.a] when the slot is empty. */
    fun L(): Any? {
        pendingKey = slotKey()
        val value = if (slots.containsKey(pendingKey!!)) slots[pendingKey!!] else k_2.a
        addSlot(value)
        lastSlot = c.slots.size - 1
        return value
    }

    private var pendingKey: String? = null

    /** Stores a value in the slot that the last [L] read. */
    fun h0(value: Any?) {
        slots[pendingKey ?: slotKey()] = value
        if (lastSlot >= 0) c.slots[lastSlot] = value else addSlot(value)
    }

    /** changed(Any?): compares with the stored value and stores the new one. */
    fun h(value: Any?): Boolean {
        val key = slotKey()
        val changed = !slots.containsKey(key) || slots[key] != value
        slots[key] = value
        addSlot(value)
        return changed
    }

    /** changed by identity. */
    fun f(value: Any?): Boolean {
        val key = slotKey()
        val changed = !slots.containsKey(key) || slots[key] !== value
        slots[key] = value
        addSlot(value)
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
        // The factory argument is never called, and the recorded node is always a Layout Node.
        // Compose's createNode builds the node by calling the factory.
        val node = startNode("Layout")
        slots[slotKey()] = node
        tableGroups.lastOrNull()?.let { c.node(it, node) }
    }

    /** useNode */
    fun k0() {
        // useNode here opens a new Layout Node on every composition. Compose reuses the node
        // already held in the slot table.
        val node = startNode("Layout")
        slotKey()
        tableGroups.lastOrNull()?.let { c.node(it, node) }
    }

    /** shouldExecute: the body always runs. */
    fun O(parametersChanged: Int, flags: Boolean): Boolean = true

    /** skipToGroupEnd */
    fun R() {}

    /** The current composition locals. */
    fun l(): Any? = locals

    companion object {
        /** The composer that is composing now, or that composed last. */
        @JvmStatic var active: G_2? = null
        private val main by lazy { Handler.createAsync(Looper.getMainLooper()) }

        /** A state changed: recompose the active composer once on the main looper. */
        @JvmStatic fun stateChanged() { active?.invalidate() }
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
            // Any change recomposes all of G_2.active, whichever composer read this state. Compose
            // invalidates only the scopes that read it. Writing an equal value does nothing, as
            // under Compose's default structural policy.
            if (old != v) G_2.stateChanged()
        }
    override fun toString() = "MutableState(value=$value)"
}

/** MutableIntState: g() reads, h() writes. */
class e0_2(initial: Int) : Y_2<Int>(initial) {
    fun g(): Int = value
    fun h(v: Int) { value = v }
}

/** SnapshotMutableState */
typealias h0_2<T> = Y_2<T>
/** A State read by animations and derived values. */
typealias w_2<T> = V0_2<T>
/** An action run once the frame clock allows. */
typealias r0_2 = () -> Any?

/** A callback over the elements of a set. */
fun interface p_2 { fun z(element: Any?) }

/** A remembered value in its holder; [a] gives the wrapped value. */
class D0_2(private val wrapped: Any?) { fun a(): Any? = wrapped }

/** One read of state [a] by scope [b]. */
class U_2(@JvmField val a: Any?, @JvmField val b: Any?)

/** State-read observer: [d] takes the reads, [c] maps each state to its scope or a w.J_2 of scopes, [e] collects invalidated scopes. */
class X_2 {
    @JvmField val c = Reads()
    @JvmField val d = ArrayList<U_2>()
    @JvmField val e = Invalidated()

    /** Moves the pending reads of [d] into [c]. */
    fun flush() { for (u in d) c.add(u.a, u.b); d.clear() }

    class Reads {
        private val map = HashMap<Any?, Any>()
        fun g(state: Any?): Any? = map[state]
        fun add(state: Any?, scope: Any?) {
            val found = map[state]
            when {
                found == null -> map[state] = scope ?: return
                found is w.J_2 -> found.add(scope)
                found != scope -> map[state] = w.J_2().also { it.add(found); it.add(scope) }
            }
        }
    }

    class Invalidated {
        val scopes = LinkedHashSet<Any?>()
        fun a(scope: Any?) { scopes.add(scope) }
    }
}

/** State read from a StateFlow; a change of the flow recomposes the composer. */
private class FlowState<T>(val flow: StateFlow<T>, composer: G_2) : V0_2<T> {
    override val value: T get() = flow.value
    init {
        var last = flow.value
        // This collector runs in the composer's scope and is not cancelled when the state leaves
        // the content, and each new value recomposes the whole composer. Compose's collectAsState
        // stops collecting when it leaves the composition.
        composer.scope.launch { flow.collect { if (it != last) { last = it; composer.invalidate() } } }
    }
}

/** Composer helpers. */
object q_2 {
    /** Calls [setter] on the current node. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun B(composer: G_2, setter: Any?, value: Any?) {
        (setter as (Node, Any?) -> Unit)(composer.current, value)
    }

    @JvmStatic fun x(composer: G_2, setter: Any?) = B(composer, setter, Unit)

    /** mutableStateOf */
    @JvmStatic fun <T> u(value: T): Y_2<T> = Y_2(value)

    /** collectAsState */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> k(flow: StateFlow<T>, composer: G_2): V0_2<T> {
        var state = composer.L()
        if (state === k_2.a) { state = FlowState(flow, composer); composer.h0(state) }
        return state as V0_2<T>
    }

    /** LaunchedEffect: launches [block] the first time and again whenever [key] changes. */
    @JvmStatic fun e(composer: G_2, block: suspend CoroutineScope.() -> Unit, key: Any?) {
        val old = composer.L() as? Effect
        // A job is cancelled only when its key changes, so a job launched by an effect that later
        // leaves the content keeps running. Compose's LaunchedEffect also cancels its job when it
        // leaves the composition.
        if (old == null || old.key != key) {
            old?.job?.cancel()
            composer.h0(Effect(key, composer.scope.launch(block = block)))
        }
    }

    private class Effect(val key: Any?, val job: Job)
}

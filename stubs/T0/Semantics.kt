// Stand-in for Compose semantics (minified package T0): keys, a receiver that keeps them, actions.
package T0

class Key(val name: String) {
    override fun toString() = name
}

/** Semantics receiver: keeps each key's value in order. */
class x_2 {
    val values = LinkedHashMap<Key, Any?>()
    fun a(key: Key, value: Any?) { values[key] = value }
}

object l {
    @JvmField val b = Key("OnClick")
    @JvmField val c = Key("Dismiss")
}

object t_2 {
    @JvmField val u = Key("TraversalIndex")
}

object v_2 {
    @JvmField val key = Key("ContentDescription")
    fun a(receiver: x_2, description: String) = receiver.a(key, listOf(description))
}

/** AccessibilityAction */
class a_2(@JvmField val label: String?, @JvmField val action: Any?) {
    override fun toString() = "AccessibilityAction(label=$label)"
}

// Stand-in for the saveable state registry (minified package j0).
package j0

/** SaveableStateRegistry */
interface i_2 {
    /** canBeSaved */
    fun a(value: Any): Boolean
    /** consumeRestored */
    fun b(key: String): Any?
    /** registerProvider */
    fun c(key: String, provider: () -> Any?)
    /** performSave */
    fun d(): Map<String, List<Any?>>
}

/** The test of which values can be saved. */
fun interface c_2 { fun a(value: Any): Boolean }

/** A registry holding restored values and value providers. */
open class f_2(restored: Map<*, *>?, private val canBeSaved: c_2?) : i_2 {
    private val restored = HashMap<String, MutableList<Any?>>()
    private val providers = LinkedHashMap<String, MutableList<() -> Any?>>()

    init { restored?.forEach { (k, v) -> this.restored[k.toString()] = (v as? List<*>)?.toMutableList() ?: mutableListOf(v) } }

    override fun a(value: Any) = canBeSaved?.a(value) ?: true
    override fun b(key: String): Any? = restored[key]?.let { if (it.isEmpty()) null else it.removeAt(0) }
    override fun c(key: String, provider: () -> Any?) { providers.getOrPut(key) { ArrayList() }.add(provider) }
    /**
     * Compose also keeps still-unconsumed restored values, skips null single values and checks
     * canBeSaved; this returns only the providers' values, unchecked.
     */
    override fun d(): Map<String, List<Any?>> = providers.mapValues { (_, list) -> list.map { it() } }
}

/** SaveableStateHolder: saved states [l] by key, live registries [m] by key. */
class d_2 {
    @JvmField val l = LinkedHashMap<Any?, Map<String, List<Any?>>>()
    @JvmField val m = Registries()

    class Registries : LinkedHashMap<Any?, i_2>() {
        fun b(key: Any?) = containsKey(key)
        fun m(key: Any?, registry: i_2) { put(key, registry) }
    }
}

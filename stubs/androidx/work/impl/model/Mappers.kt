// Stand-in for a mapper lambda (minified androidx.work.impl.model.c_2): kind 29 turns a value into a list snapshot.
package androidx.work.impl.model

class c_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (value) {
        null -> emptyList<Any?>()
        is Iterable<*> -> value.toList()
        is Array<*> -> value.toList()
        else -> listOf(value)
    }
}

// Stand-in for a crypto library's primitive registry (minified package K6).
package K6

/** Registry: a constructors by index, b wrappers by input class. */
class n_2(
    @JvmField val a: Map<m, l> = HashMap(),
    @JvmField val b: Map<Class<*>, D6.m> = HashMap()
)

/** Index of a constructor: key class a and primitive class b. */
data class m(@JvmField val a: Class<*>, @JvmField val b: Class<*>) {
    override fun toString() = a.simpleName + " with primitive type: " + b.simpleName
}

/** Makes a primitive of class b from a key of class a. */
data class l(@JvmField val a: Class<*>, @JvmField val b: Class<*>, @JvmField val c: (Any) -> Any)

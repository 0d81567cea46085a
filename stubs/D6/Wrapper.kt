// Stand-in for a crypto library's primitive wrapper (minified package D6).
package D6

/** Combines primitives of input class b() into one of class a(). */
interface m {
    fun a(): Class<*>
    fun b(): Class<*>
    fun c(primitives: List<Any>): Any
}

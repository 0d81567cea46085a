// Stand-in for a JSON format's instance, alternative-names annotation and decoding error (minified package zb).
package zb

/** JSON instance: a caches names per descriptor, b decodes enum names case-insensitively. */
class c_2(
    @JvmField val a: MutableMap<wb.f_2, Map<String, Int>> = HashMap(),
    @JvmField val b: Boolean = false
)

/** Further names an element is decoded from. */
@Target(AnnotationTarget.PROPERTY)
annotation class v_2(vararg val names: String)

/** Decoding error: full message a, offset b, short message c. */
class k_2(a: String, @JvmField val b: Int, @JvmField val c: String) : IllegalArgumentException(a)

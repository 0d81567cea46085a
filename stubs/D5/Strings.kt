// Stand-in for a string helper (minified package D5).
package D5

object a_2 {
    /** True for a non-null, non-empty string. */
    fun I(text: String?): Boolean = !text.isNullOrEmpty()
}

// Stand-in for a string value holder that notifies a listener (minified package l9).
package l9

class n_2(private val listener: (String) -> Unit = {}) {
    @JvmField var a: String? = null

    fun g(value: String) {
        a = value
        listener(value)
    }
}

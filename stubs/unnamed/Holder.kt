// Stand-in for a class of the minifier's unnamed package: a pair of values [a], [b] with a busy
// counter [m_2] (an f0.a_2); y() gives its current values.
package unnamed

class c_2(@JvmField var a: Any? = null, @JvmField var b: Any? = null) {
    @JvmField var m_2: Any? = f0.a_2(0)
    fun y(): c_2 = this
}

// Stand-in for Compose text font weight (minified package Z0).
package Z0

class k_2(val weight: Int) {
    override fun toString() = "FontWeight($weight)"
    companion object {
        /** Bold */
        @JvmField val p = k_2(700)
    }
}

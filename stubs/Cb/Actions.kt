// Stand-in for an accessibility action lambda (minified package Cb): runs onClick and reports handled.
package Cb

class n_2(@JvmField val kind: Int, @JvmField val onClick: Function0<*>) : () -> Boolean {
    override fun invoke(): Boolean {
        onClick()
        return true
    }
}

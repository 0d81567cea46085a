// The program's own lambda that the minifier moved into package k0: closes the bar's expanded menu.
package k0

class q_2(val kind: Int, val vm: bars.TopAppBarViewModel) : () -> Unit {
    override fun invoke() { vm.isMenuExpanded.value = false }
}

// The program's own lambdas that the minifier moved into package C: a top-bar row's click and the
// bottom navigation's restart.
package C

import app.ui.ComponentHolder
import bars.TopAppBarViewModel
import model.BarItem

/** Clicks [item] of the bar that [vm] holds. */
class h_2(val onClick: (BarItem?, TopAppBarViewModel) -> Unit, val item: BarItem?, val vm: TopAppBarViewModel, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = onClick(item, vm)
}

/** Recomposes the bottom navigation with the same changed flags. */
class M0_2(val changed: Int, val kind: Int, val holder: ComponentHolder) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? = holder.bottomNavigation(changed or 1, composer as V.G_2)
}

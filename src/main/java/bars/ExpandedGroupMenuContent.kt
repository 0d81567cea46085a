/*
 * Draws an expanded group's items as a three-argument function. invoke ignores scope and changed,
 * casts composer to V.G_2 and calls renderTopAppBar once per item, in list order, passing the
 * shared activity, click handler and view model to each call.
 */
package bars

import app.ui2.renderTopAppBar
import com.web2native.MainActivity
import model.BarItem

/** Content of the expanded group's menu: each item of the group drawn as a clickable bar row. */
class ExpandedGroupMenuContent(
    val items: List<BarItem>,
    val activity: MainActivity?,
    val onClick: (BarItem?, TopAppBarViewModel) -> Unit,
    val vm: TopAppBarViewModel
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        for (item in items) renderTopAppBar(item, activity, onClick, vm, composer as V.G_2, 0)
        return Unit
    }
}

// The program's own lambda that the minifier moved into package S: a bar menu item's click.
package S

import bars.TopAppBarViewModel
import model.BarItem

/**
 * Clicks a bar menu item: an expandable button first anchors its menu at the item's position; then
 * the item's click runs with the bar's view model, which the position callback holds.
 */
class j0_2(
    val item: BarItem, val expandablePosition: (Any?) -> Unit, val positionRef: kotlin.jvm.internal.u_2,
    val onClick: (BarItem?, TopAppBarViewModel) -> Unit, val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        if (item.type == "expandable_button") expandablePosition(positionRef.l)
        onClick(item, (expandablePosition as androidx.room.T_2).captured as TopAppBarViewModel)
        return Unit
    }
}

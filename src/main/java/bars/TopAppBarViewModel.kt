/*
 * Holds the bar state as MutableStateFlows with starting values: bottom bar visible, scrolled to
 * top, menu closed on group 0, not floating. toggleGroup always writes isMenuExpanded and
 * expandedGroupIndex together, and setFloating writes isFloating.
 */
package bars

import kotlinx.coroutines.flow.MutableStateFlow
import model.BarConfig

/** State of the top and bottom bars: their configuration, visibility and the expanded group menu. */
open class TopAppBarViewModel(config: BarConfig?) {
    val barConfig = MutableStateFlow(config)
    val isBottomBarVisible: MutableStateFlow<Boolean>? = MutableStateFlow(true)
    val expandedGroupIndex = MutableStateFlow(0)
    val isMenuExpanded = MutableStateFlow(false)
    val isScrolledToTop: MutableStateFlow<Boolean>? = MutableStateFlow(true)
    val menuAnchorX = MutableStateFlow(0f)
    val isFloating = MutableStateFlow(false)
    val interactionSource: Any? = null

    fun setFloating(floating: Boolean) { isFloating.value = floating }

    /** Opens the menu of expandable group [index], or closes it when that group is open. */
    fun toggleGroup(index: Int) {
        // Example: with the menu closed, toggleGroup(2) opens group 2, and a second toggleGroup(2)
        // closes it. With group 2 open, toggleGroup(1) keeps the menu open and switches to group
        // 1.
        isMenuExpanded.value = !(isMenuExpanded.value && expandedGroupIndex.value == index)
        // The index is written even when the menu closes, so it always names the group that was
        // toggled last.
        expandedGroupIndex.value = index
    }
}

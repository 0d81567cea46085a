/*
 * Holds one V.Y_2 flag, false at first, for whether the bar shows.
 */
package bottombar

/** Whether the bottom bar shows. */
class BottomBarState {
    val visible = V.Y_2(false)
}

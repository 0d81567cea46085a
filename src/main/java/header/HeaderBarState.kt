/*
 * Holds three V.Y_2 flags, all false at first; applyHeaderStyle is the only setter, and it writes
 * pageStyle.
 */
package header

/** The header: shown or hidden, its back control, and whether the page's own style applies. */
class HeaderBarState {
    val visible = V.Y_2(false)
    val canGoBack = V.Y_2(false)
    val pageStyle = V.Y_2(false)

    fun applyHeaderStyle(apply: Boolean) { pageStyle.value = apply }
}

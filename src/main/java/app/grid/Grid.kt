/*
 * Supplies the two per-index callbacks of the grid menu: one tells whether an item has a link, the
 * other draws it as a button. Both read the same list by position and cast each entry to
 * ReportItem. A click first writes the index into selectedIndexState, then hands the item to
 * DispatchLambda with onBack and onLink.
 */
package app.grid

import app.ui.DispatchLambda
import com.web2native.MainActivity
import model.ReportItem

/** Content type of grid item [index]: whether it has a link. */
class GridItemTypeLambda(val kind: Int, val list: List<*>) : (Any?) -> Any? {
    /**
     * A null entry gives false, the same as an item without a link.
     */
    override fun invoke(index: Any?): Any? = (list[index as Int] as ReportItem?)?.link != null
}

/**
 * Draws grid item [index] as a button in the bottom bar's colour. A click selects it, opens its link
 * (the address that [getNavAddress] gives for it) when it has one, and closes the menu through [onBack].
 */
class GridItemContent(
    val list: List<*>,
    val text: String,
    val bottomBarColor: String,
    val mainActivity: MainActivity,
    val getNavAddress: (Any?) -> Any?,
    val onBack: () -> Any?,
    val loadedUrlState: V.Y_2<*>,
    val selectedIndexState: V.Y_2<*>
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val item = list[index as Int] as ReportItem
        val color = t0.y_2.b(android.graphics.Color.parseColor(bottomBarColor))
        @Suppress("UNCHECKED_CAST")
        val onLink: (Any?) -> Any? = { link -> (loadedUrlState as V.Y_2<Any?>).value = getNavAddress(link) }
        (composer as V.G_2).record("Button", item.title ?: text, color) {
            @Suppress("UNCHECKED_CAST")
            (selectedIndexState as V.Y_2<Any?>).value = index
            DispatchLambda(item, onBack, onLink, 9).invoke(null)
        }
        return Unit
    }
}

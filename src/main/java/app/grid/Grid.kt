package app.grid

import com.web2native.MainActivity
import model.BarItem

/** Content type of grid item [index]: the item's type. */
class GridItemTypeLambda(val kind: Int, val list: List<*>) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = (list[index as Int] as BarItem?)?.type
}

/**
 * Draws grid item [index] as a button in the bottom bar's colour; a click selects it, opens the page
 * that [getNavAddress] gives for it and closes the menu through [onBack].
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
        val item = list[index as Int] as BarItem?
        val color = (android.graphics.Color.parseColor(bottomBarColor).toLong() and 0xffffffffL) shl 32
        (composer as V.G_2).record("Button", item?.text ?: text, color) {
            @Suppress("UNCHECKED_CAST")
            (selectedIndexState as V.Y_2<Any?>).value = index
            @Suppress("UNCHECKED_CAST")
            (loadedUrlState as V.Y_2<Any?>).value = getNavAddress(item)
            onBack()
        }
        return Unit
    }
}

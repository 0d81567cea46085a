// The program's own bottom navigation bar that the minifier moved into package k2.
package k2

import android.app.Activity

object h_2 {
    /** Draws the navigation items of [data]; item [index] is the selected one; a click selects an item. */
    @JvmStatic
    fun j(context: Activity, index: Int, activity: Activity, orientation: Int, data: f9.m, onSelect: (Any?) -> Unit, composer: V.G_2, changed: Int) {
        val node = composer.startNode("BottomNavigation")
        node.extras["orientation"] = orientation
        data.f.value?.a?.a?.forEachIndexed { i, item ->
            val button = composer.record("Button", item.title, onClick = { onSelect(i) })
            if (i == index) button.extras["selected"] = true
        }
        composer.endNode()
    }
}

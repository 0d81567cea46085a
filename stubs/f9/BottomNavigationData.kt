// The program's own bottom-navigation state that the minifier moved into package f9: whether the bar
// shows (h) and its items (f), read from the configuration's "bottomNavigation".
package f9

import kotlinx.coroutines.flow.MutableStateFlow

class m {
    val h = MutableStateFlow(false)
    val f = MutableStateFlow<Y8.Y5_2?>(null)

    init {
        val nav = app.global.GlobalState.webAppContext?.config()?.bottomNavigation
        if (nav != null) {
            h.value = nav.visible
            f.value = Y8.Y5_2(Y8.NavigationMenu(nav.items))
        }
    }
}

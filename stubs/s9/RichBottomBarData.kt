// The program's own rich-bottom-bar state that the minifier moved into package s9: the bar view model
// of the configured bottom bar, with its visibility (h), landscape mode (d), shown flag (f) and pages (i).
package s9

import bars.TopAppBarViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class g_2 : TopAppBarViewModel(app.global.GlobalState.webAppContext?.config()?.bottomBar?.bar) {
    val h = MutableStateFlow(true)
    val d = MutableStateFlow(false)
    val f = MutableStateFlow(true)
    val i = MutableStateFlow(Y8.j7_2(barConfig.value?.pages ?: emptyList()))
}

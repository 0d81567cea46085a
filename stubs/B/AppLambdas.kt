// The program's own lambdas that the minifier moved into package B: the prompt sheet's confirm and
// dismiss actions and the rich bottom bar's item click and restart.
package B

import app.ui.ComponentHolder
import app.web.WebAppContext
import bars.TopAppBarViewModel
import com.web2native.MainActivity
import model.BarItem

/** The prompt sheet's confirm action; kind 11 gives the activity's app state lazily. */
class J0_2(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    constructor(mainActivity: MainActivity, state: WebAppContext) : this(0, mainActivity, state)
    constructor(kind: Int, holder: ComponentHolder) : this(kind, holder, null)

    override fun invoke(): Any? = when (kind) {
        11 -> ((first as ComponentHolder).first as MainActivity).state
        else -> (second as WebAppContext).promptSheet.close(true)
    }
}

/** The prompt sheet's dismiss action. */
class o0_2(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = app.global.GlobalState.webAppContext?.promptSheet?.close(false)
}

/** Kind 10: a click on a rich-bottom-bar item; kind 11: recomposes the rich bottom bar. */
class M_2(val changed: Int, val kind: Int, val holder: ComponentHolder, val captured: Any?) : (Any?, Any?) -> Any? {
    constructor(kind: Int, holder: ComponentHolder, windowState: Any?) : this(0, kind, holder, windowState)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind == 10) {
            ((holder.first as WebAppContext).activity).barItemClick(p1 as BarItem?, p2 as TopAppBarViewModel)
        } else {
            @Suppress("UNCHECKED_CAST")
            holder.richBottomBar(captured as (Boolean) -> Unit, p1 as V.G_2, changed or 1)
        }
        return Unit
    }
}

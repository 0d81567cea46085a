// The program's own full-screen and bottom-bar lambdas and coroutines that the minifier moved into
// package R8 (ComponentHolder's roles create them).
package R8

import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.view.WindowInsets
import app.ui.ComponentHolder
import app.web.WebAppContext
import kotlinx.coroutines.CoroutineScope

/** The LiveData observer that hands each value to a callback. */
typealias P_2 = data.ObserverAdapter

private val ComponentHolder.state get() = (if (kind == 26) second else first) as WebAppContext

/** Posted to the UI thread: 0 and 2 hide the system bars for full screen, 1 shows them again (API 30+). */
class K_2(val holder: ComponentHolder, val kind: Int) : Runnable {
    override fun run() {
        val window = holder.state.activity.window
        if (kind == 1) {
            window.insetsController?.show(WindowInsets.Type.systemBars())
        } else if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.hide(WindowInsets.Type.systemBars())
        } else {
            window.addFlags(1024)
        }
    }
}

/** Observers of the full-screen role: 0 the controls' flag, 1 inset changes, 2 the page's full-screen requests. */
class L_2(val holder: ComponentHolder, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 1) {
            ComponentHolder.postFullscreenUpdate(holder)
        } else if (value == true) {
            holder.state.windowModel.fullScreenActive = true
            holder.state.activity.runOnUiThread(K_2(holder, 0))
        } else {
            holder.state.windowModel.fullScreenActive = false
            holder.exitFullscreen()
        }
        return Unit
    }
}

/** Re-applies the full-screen mode on each change of the window state. */
class M_2(val holder: ComponentHolder, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.state.windowModel.windowState.collect { ComponentHolder.postFullscreenUpdate(holder) }
    }
}

/** The network callback of the connection monitor. */
class W_2 : ConnectivityManager.NetworkCallback()

/** Bottom navigation: choosing item [index] loads its page. */
class o0_2(val holder: ComponentHolder, val kind: Int) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        val items = (holder.second as f9.m).f.value?.a?.a ?: return Unit
        items.getOrNull(index as Int)?.g?.let { holder.state.contentState.value = it }
        return Unit
    }
}

/** Bottom navigation: when the items change, selects the item of the current page, else the first. */
class p0_2(val holder: ComponentHolder, val selectedIndex: V.e0_2, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = (holder.second as f9.m).f.value?.a?.a ?: return
        val url = holder.state.webView()?.url
        val current = items.indexOfFirst { it.g == url }
        selectedIndex.h(if (current >= 0) current else if (items.isEmpty()) -1 else 0)
    }
}

/** Rich bottom bar: the bar's shown flag decides whether the bar view model shows the bar. */
class v0_2(val holder: ComponentHolder, val shownState: V.V0_2<*>?, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (holder.second as s9.g_2).isBottomBarVisible?.value = shownState?.value == true
    }
}

/** Rich bottom bar: selects the page for the orientation (the second page in landscape mode when there is one). */
class w0_2(
    val configuration: Configuration, val holder: ComponentHolder, val modeState: V.V0_2<*>, val selectedIndex: V.e0_2,
    val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pages = (holder.second as s9.g_2).i.value.a.size
        val landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && modeState.value == true
        selectedIndex.h(if (pages == 0) -1 else if (landscape && pages > 1) 1 else 0)
    }
}

/** The context that named entries are checked and opened from. */
typealias j0_2 = com.web2native.MainActivity

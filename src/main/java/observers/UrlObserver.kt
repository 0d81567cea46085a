package observers

import androidx.lifecycle.Observer
import app.web.WebAppContext

/** Loads [url] in the WebView on a page event while [activeState] is true. */
class UrlObserver(val host: WebAppContext, val url: String, val activeState: V.V0_2<*>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (activeState.value == true) host.webView()?.loadUrl(url)
    }
}

/*
 * Watches page events and turns them into navigation by writing to the shared contentState.
 */
package observers

import androidx.lifecycle.Observer
import app.web.WebAppContext

/** Opens the URL that a page event names, while [activeState] is true; an event naming [url] is ignored. */
class UrlObserver(val host: WebAppContext, val url: String, val activeState: V.V0_2<*>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (activeState.value == true && value is String && value != url) host.contentState.value = value
    }
}

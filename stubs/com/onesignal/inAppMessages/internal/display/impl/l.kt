// The program's own callback that the minifier merged into this library class: it receives the
// answer to "typeof appResumeCallback === 'function'" and calls the page's resume callback if it has one.
package com.onesignal.inAppMessages.internal.display.impl

import android.webkit.ValueCallback
import app.web.WebAppContext

class l(val kind: Int, val state: WebAppContext) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        if (value == "true") state.webView()?.evaluateJavascript("appResumeCallback()", null)
    }
}

/*
 * Two one-argument functions share one BooleanRef. Kind 0 receives the load progress, stores in
 * handled whether the connect handler matched the web view's URL, and then either resets the
 * progress controller or sets its loaded flag. Kind 1 asks the page whether appResumeCallback is a
 * function; if handled is already true, it only clears the flag instead.
 */
package app.screens

import app.web.WebAppContext
import kotlin.jvm.internal.Ref

/**
 * Kind 0 handles the page load progress; kind 1 checks for the page's resume callback
 * unless the resume was already handled.
 */
class WebViewLambda(
    val handled: Ref.BooleanRef,
    val state: WebAppContext,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val newProgress = p1 as Int?
                val connectHandler = state.orufyConnectHandler
                val progressController = state.progressController
                // orufyConnectHandler must be set, because of the !! assertion; the URL passed in
                // may be null.
                val matched = connectHandler!!.matchUrl(state, state.webView()?.url)
                handled.element = matched
                // The loaded flag is set only for progress exactly 100 with a URL match and
                // connectEnabled true. For example, progress 80 or null resets the controller.
                if (newProgress == null || newProgress != 100 || !handled.element || !state.connectEnabled) {
                    progressController.reset()
                } else {
                    progressController.loaded.value = true
                }
                return Unit
            }
            else -> {
                if (!handled.element) {
                    val webView = state.webView()
                    webView?.evaluateJavascript(
                        "typeof appResumeCallback === 'function'",
                        com.onesignal.inAppMessages.internal.display.impl.l(1, state)
                    )
                } else {
                    // After this reset, the next kind 1 call runs the check unless kind 0 sets the
                    // flag again first.
                    handled.element = false
                }
                return Unit
            }
        }
    }
}

/*
 * Turns incoming intents into navigation through the shared WebAppContext. handleIntent records
 * the URL and writes it to contentState, and handleRef later reads lastUrl back out.
 */
package com.web2native

import android.content.Intent
import app.web.WebAppContext

/**
 * Opens the page that an incoming intent names (its data URL, or the "url" extra): in the WebView
 * at once, or, while the splash shows, as the pending navigation that the main screen takes up.
 */
class AppAutoLaunchUtil(val state: WebAppContext) {
    /** The last URL that an intent asked for. */
    var lastUrl: String? = null

    companion object {
        @JvmStatic
        fun handleIntent(util: AppAutoLaunchUtil, intent: Intent): Any? {
            // The data URI is taken before the "url" extra. An intent with neither returns Unit
            // and leaves lastUrl and the state unchanged.
            val url = intent.dataString ?: intent.getStringExtra("url") ?: return Unit
            util.lastUrl = url
            util.state.contentState.value = url
            // The URL is also set as the pending navigation, but only while the splash route is
            // current.
            if (util.state.navController.route == "splashScreen") util.state.pendingNavigation = url
            return Unit
        }

        /** Hands the last requested URL to [ref]. */
        @JvmStatic
        fun handleRef(util: AppAutoLaunchUtil, ref: kotlin.jvm.internal.v_2): Any? {
            // lastUrl stays null until handleIntent has seen a URL.
            ref.l = util.lastUrl
            return Unit
        }
    }
}

/*
 * Chooses how the splash ends from the configured trigger type, with a delay in milliseconds taken
 * from the config. JS_TRIGGER and FIXED_DURATION act the same way; any other type watches progress
 * when tracking is enabled, and otherwise waits and hides.
 */
package app.screens

import data.ObserverAdapter
import app.web.WebAppContext
import kotlinx.coroutines.delay

suspend fun splashTimeoutJob(dataObject: WebAppContext) {
    // Example: durationSeconds 3 gives 3000 ms; if settings, trigger or duration is missing, the
    // delay is 1000 ms.
    val delayMillis =
        dataObject.config().settings?.splashTrigger?.durationSeconds?.times(1000)?.toLong()
            ?: 1000L
    when (dataObject.config().settings?.splashTrigger?.triggerType) {
        "JS_TRIGGER" -> {
            if (SplashState.isSplashShowing) {
                // The flag is cleared before the delay, so a splashDismissJob that runs during the
                // wait returns early.
                SplashState.isSplashShowing = false
                delay(delayMillis)
                SplashState.hideSplash(dataObject)
            }
        }
        "FIXED_DURATION" -> {
            if (SplashState.isSplashShowing) {
                SplashState.isSplashShowing = false
                delay(delayMillis)
                SplashState.hideSplash(dataObject)
            }
        }
        else -> {
            val progressThreshold = dataObject.config().settings?.splashTrigger?.progressThreshold ?: 70
            if (dataObject.progressTracking.isEnabled()) {
                dataObject.viewModel?.progress?.e(
                    dataObject.activity,
                    ObserverAdapter(SplashTriggerCallback(progressThreshold, delayMillis, dataObject), 5)
                )
            } else {
                delay(delayMillis)
                SplashState.hideSplash(dataObject)
            }
        }
    }
}

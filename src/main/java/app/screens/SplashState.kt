/*
 * Drives the switch from the splash to the main screen. SplashTriggerCallback watches progress
 * values. On the first value above its threshold while isSplashShowing is true, it clears the flag
 * and calls hideSplash, which starts initialNavigationJob on the activity scope. showMainScreen
 * clears initialLoad and navigates to mainScreen. The same file also holds the bar colour, back
 * handling and upload sheet label helpers.
 */
package app.screens

import app.web.WebAppContext
import kotlinx.coroutines.launch

/** The splash flag, the moves from the splash to the main screen, and the upload sheet's button contents. */
object SplashState {
    /**
     * Volatile, so a write is seen by the next read on any thread.
     */
    @Volatile
    @JvmStatic
    var isSplashShowing = true

    /** Navigates to the main screen; the first load is then over. */
    fun showMainScreen(state: WebAppContext) {
        state.initialLoad.value = false
        state.navController.navigate("mainScreen")
    }

    /** Ends the splash: the initial navigation moves the route to the main screen. */
    fun hideSplash(state: WebAppContext) {
        // Returns before the navigation happens, because the job runs on the activity's coroutine
        // scope.
        state.activity.scope.launch { initialNavigationJob(state, state.activity) }
    }

    fun setActionInProgress(actionInProgress: V.Y_2<Boolean>, inProgress: Boolean) {
        actionInProgress.value = inProgress
    }

    /**
     * Made once when SplashState is first used, so every sheet pass gets the same label lambdas.
     */
    val cameraButtonContent = buttonLabel("Camera")
    val videoButtonContent = buttonLabel("Video")
    val audioButtonContent = buttonLabel("Audio")
    val lastButtonContent = buttonLabel("Files")

    private fun buttonLabel(label: String): (Any?, Any?) -> Any? = { composer, _ ->
        (composer as V.G_2).record("Text", label)
    }
}

/** Hides the splash once the page progress passes [threshold], then stops observing it. */
class SplashTriggerCallback(val threshold: Int, val delayMillis: Long, val state: WebAppContext) : (Any?) -> Any? {
    override fun invoke(progress: Any?): Any? {
        // The check is strictly greater: with threshold 50, progress 50 does nothing and 51 hides
        // the splash. The flag is cleared before hideSplash, so later values are ignored.
        if (progress is Int && progress > threshold && SplashState.isSplashShowing) {
            SplashState.isSplashShowing = false
            SplashState.hideSplash(state)
            state.viewModel?.progress?.k(state.activity)
        }
        return Unit
    }
}

/** Sets the window's status and navigation bar colours ("#RRGGBB"). */
fun applyBarColors(state: WebAppContext, statusBarColor: String, navigationBarColor: String, applyNavigationBar: Boolean) {
    val window = state.activity.window
    window.statusBarColor = android.graphics.Color.parseColor(statusBarColor)
    // parseColor throws IllegalArgumentException for a string it cannot read.
    if (applyNavigationBar) window.navigationBarColor = android.graphics.Color.parseColor(navigationBarColor)
}

/** The back handler of the main screen: goes back in the WebView's history. */
class ScreenActionLambda(val state: WebAppContext, val darkModeImage: V.Y_2<*>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val webView = state.webView()
        // With no WebView, or no history left, back finishes the activity.
        if (webView != null && webView.canGoBack()) webView.goBack() else state.activity.finish()
        return Unit
    }
}

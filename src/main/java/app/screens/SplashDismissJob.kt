/*
 * After delayMillis, hides the splash only if it was showing both before and after the wait and
 * the current route is still "splashScreen"; the showing flag is cleared first.
 */
package app.screens

import app.web.WebAppContext
import kotlinx.coroutines.delay

suspend fun splashDismissJob(delayMillis: Long, dataObject: WebAppContext) {
    if (!SplashState.isSplashShowing) {
        return
    }
    delay(delayMillis)
    val currentRoute = dataObject.navController.b.f().m_2.e
    if (currentRoute == "splashScreen" && SplashState.isSplashShowing) {
        SplashState.isSplashShowing = false
        SplashState.hideSplash(dataObject)
        dataObject.viewModel?.progress?.k(dataObject.activity)
    }
}

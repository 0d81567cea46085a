/*
 * Acts only while the initial load flag is true: with no pending navigation it shows the main
 * screen through SplashState, printing any exception; otherwise it routes through the navigation
 * controller.
 */
package app.screens

import com.web2native.MainActivity
import app.web.WebAppContext

suspend fun initialNavigationJob(dataObject: WebAppContext, mainActivity: MainActivity) {
    if (dataObject.initialLoad.value) {
        if (dataObject.pendingNavigation == null) {
            try {
                if (mainActivity.lifecycle.b().compareTo(androidx.lifecycle.p_2.STARTED) < 0) {
                    SplashState.showMainScreen(dataObject)
                } else {
                    SplashState.showMainScreen(dataObject)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A pending navigation bypasses SplashState and hands the nav controller and the
            // "mainScreen" route to p3.v_2.b.
            p3.v_2.b(dataObject.navController, "mainScreen")
        }
    }
}

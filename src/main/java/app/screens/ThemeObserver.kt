/*
 * For each new Configuration, bar colors are reapplied through applyBarColors with true as the
 * last argument, but only while darkMode holds false. In full-screen mode the status and
 * navigation colors come from GlobalState.webAppContext rather than state, each falling back to
 * "#FFFFFF". Otherwise both bars get defaultColor.
 */
package app.screens

import android.content.res.Configuration
import androidx.lifecycle.Observer
import app.global.GlobalState
import app.web.WebAppContext
import V.V0_2

/**
 * Re-applies the bar colors on configuration changes while [darkMode] is off.
 */
class ThemeObserver(
    val state: WebAppContext,
    val defaultColor: String,
    val darkMode: V0_2<*>
) : Observer<Configuration> {
    override fun onChanged(newConfig: Configuration) {
        val fullScreen = state.config().fullScreen == true
        if (fullScreen) {
            // darkMode.value must hold a Boolean for this cast.
            if (!(darkMode.value as Boolean)) {
                applyBarColors(
                    state,
                    GlobalState.webAppContext?.config()?.statusBarColor ?: "#FFFFFF",
                    GlobalState.webAppContext?.config()?.navigationBarColor ?: "#FFFFFF",
                    true
                )
            }
        } else {
            if (!(darkMode.value as Boolean)) {
                applyBarColors(state, defaultColor, defaultColor, true)
            }
        }
    }
}

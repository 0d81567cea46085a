// The program's own system-bar controller that the minifier moved into package bb, with the static
// call that starts a created coroutine.
package bb

import android.view.View
import android.view.Window
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** The system-bar part of the insets controller [P4.d_2] of [window]. */
open class a_2(val window: Window, val view: View) {
    /** Lets hidden system bars come back for a moment on a swipe (API 30 and later). */
    fun b0() {
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.systemBarsBehavior = android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    companion object {
        /** Starts a coroutine made by Ja.m. */
        @JvmStatic
        fun G(coroutine: Continuation<Unit>): Any? {
            coroutine.resume(Unit)
            return Unit
        }
    }
}

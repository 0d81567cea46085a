// Stand-in for the AndroidX window insets controller and a network monitor (minified package P4).
package P4

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets

/** WindowInsetsControllerCompat for a window: m is its implementation. */
class d_2(@JvmField val window: Window, @JvmField val view: View) {
    @JvmField var m: Any? = Impl(window, view)

    /** Shows or hides the system bars with the platform controller (API 30) or the UI visibility flags. */
    class Impl(private val window: Window, private val view: View) {
        @Suppress("DEPRECATION")
        fun setBarsVisible(visible: Boolean) {
            if (Build.VERSION.SDK_INT >= 30) {
                val controller = window.insetsController ?: return
                if (visible) controller.show(WindowInsets.Type.systemBars()) else controller.hide(WindowInsets.Type.systemBars())
            } else {
                view.systemUiVisibility = if (visible) 0 else 0x1706
            }
        }
    }
}

/** Network monitor: l_2 is the connectivity manager that its callbacks are registered with. */
class c_2(context: Context) {
    @JvmField val l_2: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}

// Stand-in for the AndroidX window insets controller and a network monitor (minified package P4).
package P4

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.Window

/** WindowInsetsControllerCompat for a window: m is its implementation. */
class d_2(@JvmField val window: Window, @JvmField val view: View) {
    @JvmField val m: Any? = bb.a_2(window, view)
}

/** Network monitor: l_2 is the connectivity manager that its callbacks are registered with. */
class c_2(context: Context) {
    @JvmField val l_2: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}

// Stand-in for the AndroidX view compat helpers (minified package I1).
package I1

import android.view.View

/** ViewCompat: c sets or clears the view's window insets listener. */
object P_2 {
    @JvmStatic fun c(view: View, listener: View.OnApplyWindowInsetsListener?) {
        view.setOnApplyWindowInsetsListener(listener)
    }
}

// The program's own window-insets listener that the minifier moved into package J2.
package J2

import android.view.View
import android.view.WindowInsets
import app.ui.ComponentHolder

/** Re-applies the full-screen mode whenever the window's insets change. */
class a_2(val kind: Int, val holder: ComponentHolder) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        ComponentHolder.postFullscreenUpdate(holder)
        return insets
    }
}

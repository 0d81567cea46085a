// Stand-in for the AndroidX window compat helper for API 28 (minified package B5).
package B5

import android.view.WindowManager

object c_2 {
    /** Lets the window lay out into the display cutout on the short edges. */
    @JvmStatic fun s(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

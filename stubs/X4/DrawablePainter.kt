// Stand-in for a Drawable painter library (minified package X4).
package X4

import android.graphics.drawable.Drawable

object b_2 {
    fun a(drawable: Drawable?, composer: V.G_2): y0.c_2 =
        y0.DrawablePainter(drawable, "drawable:" + (drawable?.javaClass?.simpleName ?: "none"))
}

// Stand-in for activity/graphics glue (minified package C4): Drawable to Bitmap, the composition path
// of a slot-table entry, and BackHandler.
package C4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object a_2 {
    /** toBitmap */
    @JvmStatic fun O(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val w = maxOf(1, drawable.intrinsicWidth); val h = maxOf(1, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The drawable keeps these bounds after drawing, unlike AndroidX toBitmap, which puts the
        // old bounds back.
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    /** The group keys from [group] out to the root, innermost first, after the slot index if any. */
    @JvmStatic fun P(reader: V.SlotReader, group: Int, slot: Int?): List<Any?> {
        val path = ArrayList<Any?>()
        if (slot != null) path.add(slot)
        var g = group
        while (g >= 0) { path.add(reader.key(g)); g = reader.parent(g) }
        return path
    }

    /** BackHandler: registers [onBack] with the composer while [enabled]. */
    @JvmStatic fun a(enabled: Boolean, onBack: () -> Any?, composer: V.G_2, flags: Int) {
        var callback = composer.L()
        if (callback === V.k_2.a) { callback = e.e_2(enabled, onBack); composer.h0(callback) }
        callback as e.e_2
        callback.enabled = enabled
        callback.c = onBack
        composer.backHandlers.add(callback)
    }
}

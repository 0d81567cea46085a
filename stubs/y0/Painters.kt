// Stand-in for Compose painters (minified package y0): a painter is a description with its image.
package y0

import android.graphics.drawable.Drawable

/** Painter */
abstract class c_2(val description: String) {
    override fun toString() = description
}

/** BitmapPainter */
class a_2(@JvmField val image: t0.e_2) : c_2("bitmap " + image.bitmap.width + "x" + image.bitmap.height)

class DrawablePainter(@JvmField val drawable: Drawable?, description: String) : c_2(description)

/** painterResource: the Drawable of [resId] loaded with the composer's activity. */
fun resourcePainter(resId: Int, composer: V.G_2): c_2 {
    val res = composer.activity
    val name = try { res?.resources?.getResourceEntryName(resId) } catch (e: Exception) { null }
    /**
     * A missing resource gives a null drawable here, whereas Compose's painterResource throws.
     */
    val drawable = try { res?.getDrawable(resId) } catch (e: Exception) { null }
    return DrawablePainter(drawable, "res:" + (name ?: resId.toString()))
}

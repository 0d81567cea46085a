// Stand-in for the image loader's built-in components (minified package q3): file fetcher, byte decoder, request tracker.
package q3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** Reads a File or path and hands its bytes back to the registry. */
class g_2(private val registry: p3.Registry) : p3.Component {
    override fun decode(data: Any?): Bitmap? {
        val file = when (data) {
            is File -> data
            is String -> File(data)
            else -> return null
        }
        return if (file.isFile) registry.decode(file.readBytes()) else null
    }
}

/** Decodes encoded image bytes. */
class i_2 : p3.Component {
    override fun decode(data: Any?): Bitmap? =
        (data as? ByteArray)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
}

/** Keeps the requests that are attached (in flight or shown). */
class o_2 : p3.Component {
    val attached = LinkedHashSet<p3.d_2>()

    fun e(parent: p3.d_2, active: Boolean) {
        if (active) attached.add(parent) else attached.remove(parent)
    }

    override fun track(request: p3.d_2, active: Boolean) = e(request, active)
}

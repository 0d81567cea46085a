// Stand-in for an image loader (minified package p3): the loader with its component registry, requests, a request state and the navigate helper.
package p3

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.flow.MutableStateFlow

interface Component {
    fun decode(data: Any?): Bitmap? = null
    fun track(request: d_2, active: Boolean) {}
}

class Registry {
    @JvmField val components = ArrayList<Component>()
    fun a(component: Component) { components.add(component) }
    fun decode(data: Any?): Bitmap? = components.firstNotNullOfOrNull { it.decode(data) }
}

class Options(@JvmField val context: Context) {
    @JvmField val s = Registry()
}

/** The image loader; also hosts the navigate helper that the splash jobs call. */
class v_2(context: Context) {
    @JvmField val b = Options(context.applicationContext ?: context)

    fun execute(request: d_2): Bitmap? {
        val components = b.s.components.toList()
        components.forEach { it.track(request, true) }
        try {
            return b.s.decode(request.data)
        } finally {
            components.forEach { it.track(request, false) }
        }
    }

    companion object {
        fun b(navController: NavController, route: String) = navController.navigate(route)
    }
}

/** An image request: the data to load (File, path, bytes). */
class d_2(@JvmField val data: Any?)

/** Observable request state. */
class p_2(initial: Any? = null) {
    val state = MutableStateFlow(initial)
    var value: Any?
        get() = state.value
        set(v) { state.value = v }
}

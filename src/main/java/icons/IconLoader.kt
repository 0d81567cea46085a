/*
 * Resolves an icon name to a drawable resource in the activity's own package.
 */
package icons

import android.app.Activity
import android.graphics.drawable.Drawable

/** Loads bar icons: a drawable resource by name, after the configured overrides rename it. */
object IconLoader {
    fun loadDrawable(name: String?, activity: Activity?, overrides: Map<String, Any>?): Drawable? {
        if (name == null || activity == null) return null
        val resolved = overrides?.get(name)?.toString() ?: name
        // Example: "img-arrow-down" is looked up as arrow_down. Any override renames the icon
        // before this step, and a missing resource gives null.
        val id = activity.resources.getIdentifier(resolved.removePrefix("img-").replace('-', '_'), "drawable", activity.packageName)
        return if (id != 0) activity.getDrawable(id) else null
    }
}

// Stand-in for merged static helpers (minified package o3): float formatting, and resolving and opening a named target.
package o3

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.Locale

object f_2 {
    /** The float with one decimal place. */
    fun y(value: Float): String =
        if (value.isNaN() || value.isInfinite()) value.toString() else String.format(Locale.ROOT, "%.1f", value)

    /** Opens name (a URI, or else a package to launch) from context. */
    fun z(context: Any?, name: String) {
        val ctx = context as? Context ?: return
        val intent = m.intent(ctx, name) ?: return
        ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

object m {
    internal fun intent(context: Context, name: String): Intent? =
        if (name.contains(':')) Intent(Intent.ACTION_VIEW, Uri.parse(name))
        else context.packageManager.getLaunchIntentForPackage(name)

    /** Whether some activity can open name from context. */
    fun e(context: Any?, name: String): Boolean {
        val ctx = context as? Context ?: return false
        return intent(ctx, name)?.resolveActivity(ctx.packageManager) != null
    }
}

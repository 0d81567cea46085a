// Stand-in for the support library's permission check (minified package v1).
package v1

import android.content.Context

object d_2 {
    /** 0 (PERMISSION_GRANTED) when [context] holds [permission], else -1. */
    @JvmStatic
    fun a(context: Context, permission: String): Int = context.checkSelfPermission(permission)
}

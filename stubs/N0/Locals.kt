// Stand-in for the Android composition locals (minified package N0).
package N0

import android.content.res.Configuration

/** LocalConfiguration */
object L_2 {
    @JvmField val a = V.W0_2 { it.activity?.resources?.configuration ?: Configuration() }
}

/** LocalDensity */
object j0_2 {
    @JvmField val h = V.W0_2 { c ->
        val metrics = c.activity?.resources?.displayMetrics
        h1.c_2(metrics?.density ?: 1f, c.activity?.resources?.configuration?.fontScale ?: 1f)
    }
}

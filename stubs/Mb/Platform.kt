// Stand-in for an HTTP client's platform logger (minified package Mb): a is the current platform.
package Mb

import java.util.logging.Level
import java.util.logging.Logger

open class e_2 {
    /** Logs message at level (5 warning, otherwise info) with the optional error. */
    open fun j(message: String, level: Int, error: Throwable?) {
        Logger.getLogger("http").log(if (level >= 5) Level.WARNING else Level.INFO, message, error)
    }

    companion object {
        @JvmField val a: e_2 = e_2()
    }
}

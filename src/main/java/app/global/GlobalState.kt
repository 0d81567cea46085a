/*
 * Holds the app state in one static slot, null until assigned.
 */
package app.global

import app.web.WebAppContext

/** The app state of the running activity, for code that has no reference to it. */
object GlobalState {
    @JvmStatic var webAppContext: WebAppContext? = null
}

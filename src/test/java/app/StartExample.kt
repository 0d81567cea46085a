/*
 * Prints the composed screen tree at each stage, so a run shows what the app draws without
 * asserting anything.
 */
package app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The start example: builds MainActivity with the shipped configuration (or -Dconfig=FILE), prints the
 * screen tree, lets the splash end, then loads each URL of -Durls (comma-separated), finishes each
 * load and prints the tree after each. Run: mvn test -Dtest=StartExample -Durls=URL1,URL2
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun start() {
        val activity = startApp(System.getProperty("config")?.let { File(it).readText() })
        println("== start\n" + activity.tree())
        // The wait is the configured splash duration: durationSeconds 3 gives 3000 ms. It falls
        // back to 1000 ms when any link of the settings chain is null.
        idle(activity.state.config().settings?.splashTrigger?.durationSeconds?.times(1000L) ?: 1000L)
        println("== after the splash\n" + activity.tree())
        // Blank entries are dropped, so an unset property loads nothing and "a,,b" loads two
        // pages.
        for (url in System.getProperty("urls", "").split(',').filter { it.isNotBlank() }) {
            activity.finishLoad(url)
            println("== $url\n" + activity.tree())
        }
    }
}

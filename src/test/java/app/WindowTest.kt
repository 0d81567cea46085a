/*
 * Covers window-level behaviour: bar colours on configuration changes, hiding the system bars by
 * API level, rotation tracking, page events, the grid menu and incoming intents. configure copies
 * the current configuration, applies the change and passes the copy to onConfigurationChanged,
 * which is where the activity recomputes colours and records rotations. onSdk fakes API 29, so the
 * pre-30 branches run on the same Robolectric runtime.
 */
package app

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.view.WindowInsets
import android.view.WindowManager
import com.web2native.MainActivity
import model.BarItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WindowTest {
    private fun MainActivity.configure(change: Configuration.() -> Unit) =
        onConfigurationChanged(Configuration(resources.configuration).apply(change))

    /**
     * Status bar colour first, navigation bar colour second.
     */
    private fun MainActivity.barColours() = window.statusBarColor to window.navigationBarColor

    @Test
    fun barColoursFollowFullScreenAndSkipDarkMode() {
        // Full screen with both colours set applies them as given.
        var activity = startApp(changes = """{"fullScreen": true, "statusBarColor": "#112233", "navigationBarColor": "#445566"}""")
        activity.configure {}
        assertEquals(Color.parseColor("#112233") to Color.parseColor("#445566"), activity.barColours())
        // Null colours in full screen give white bars, and the shipped configuration gives black
        // ones.
        activity = startApp(changes = """{"fullScreen": true, "statusBarColor": null, "navigationBarColor": null}""")
        activity.configure {}
        assertEquals(Color.WHITE to Color.WHITE, activity.barColours())
        activity = startApp()
        activity.configure {}
        assertEquals(Color.BLACK to Color.BLACK, activity.barColours())
        // The bar colour is set by hand before a night-mode change, and the change leaves it red,
        // so dark mode does not repaint the bars.
        activity.window.statusBarColor = Color.RED
        activity.configure { uiMode = Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_TYPE_NORMAL }
        assertEquals(Color.RED, activity.window.statusBarColor)
    }

    @Test
    fun fullScreenAtStartOnRequestAndOnExitByApiLevel() {
        // True when the insets controller requests none of the system bar types as visible.
        val hidden = { a: MainActivity -> a.window.insetsController!!.requestedVisibleTypes and WindowInsets.Type.systemBars() == 0 }
        var activity = startApp(changes = """{"fullScreen": true}""")
        idle()
        assertTrue(hidden(activity))
        activity = startApp()
        idle()
        assertFalse(hidden(activity))
        val webView = activity.state.webView()!!
        // Showing a custom view hides the bars, and hiding it shows them again.
        org.robolectric.Shadows.shadowOf(webView).webChromeClient.onShowCustomView(null, null)
        idle()
        assertTrue(hidden(activity))
        org.robolectric.Shadows.shadowOf(webView).webChromeClient.onHideCustomView()
        idle()
        assertFalse(hidden(activity))
        // On API 29 full screen sets FLAG_FULLSCREEN at start instead of using the insets
        // controller.
        onSdk(29) {
            activity = startApp(changes = """{"fullScreen": true, "statusBarColor": "#112233"}""")
            idle()
            assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
            // After fullscreenRequests receives false, the flag is cleared, systemUiVisibility
            // reads 1280, and the bars take the configured status colour and #1565C0.
            activity.state.windowModel.fullscreenRequests.l(false)
            idle()
            assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN)
            assertEquals(1280, activity.window.decorView.systemUiVisibility)
            assertEquals(Color.parseColor("#112233") to Color.parseColor("#1565C0"), activity.barColours())
        }
    }

    @Test
    fun rotationTracksThePageAndRaisesTheWorkaroundBelowApi30() {
        val activity = startApp().also { idle(2000) }
        activity.finishLoad("https://www.example.com/r")
        // A portrait change records nothing.
        activity.configure { orientation = Configuration.ORIENTATION_PORTRAIT }
        assertTrue(activity.pageTracker.tracked.isEmpty())
        // A landscape change records the current URL paired with false, and rotated stays false on
        // the current API level.
        activity.configure { orientation = Configuration.ORIENTATION_LANDSCAPE }
        assertEquals(listOf("https://www.example.com/r" to false), activity.pageTracker.tracked)
        assertEquals(false, activity.state.uiState.rotated.value)
        // Only below API 30 does the next change set rotated, and the idle lets that happen before
        // it is read.
        onSdk(29) { activity.configure { orientation = Configuration.ORIENTATION_PORTRAIT } }
        idle()
        assertEquals(true, activity.state.uiState.rotated.value)
    }

    @Test
    fun pageEventsOpenUrlsUntilTheObserverIsDisposed() {
        val activity = startApp().also { idle(2000) }
        val events = activity.state.viewModel!!.liveEvents!!
        events.l("https://www.example.com/event")
        idle()
        assertEquals("https://www.example.com/event", activity.state.webView()!!.url)
        // Running each stored effect disposes the observer, so the later event leaves the URL
        // unchanged.
        activity.state.effects.forEach { it() }
        events.l("https://www.example.com/later")
        idle()
        assertEquals("https://www.example.com/event", activity.state.webView()!!.url)
    }

    @Test
    fun gridMenuOpensItemLinksAndAlwaysCloses() {
        // Of the two items only Catalog has a link. Its link is relative and resolves against the
        // start page.
        val activity = startApp(changes = """{"gridMenu": {"title": "Menu", "items": [{"title": "Catalog", "link": "/shop/"}, {"title": "Report"}]}}""")
        idle(2000)
        val menu = BarItem("m", null, "menu", null, null, null)
        activity.barItemClick(menu, activity.state.barViewModel)
        idle()
        assertEquals(2, activity.composer.root.find("GridMenu")!!.children.count { it.kind == "GridItem" })
        // An item without a link closes the menu and leaves the page where it was.
        assertTrue(activity.composer.click("Report"))
        idle()
        assertFalse(activity.tree().contains("GridMenu"))
        assertEquals("https://www.example.com/", activity.state.webView()!!.url)
        activity.barItemClick(menu, activity.state.barViewModel)
        idle()
        assertTrue(activity.composer.click("Catalog"))
        idle()
        assertFalse(activity.tree().contains("GridMenu"))
        assertEquals("https://www.example.com/shop/", activity.state.webView()!!.url)
    }

    @Test
    fun incomingIntentOpensItsUrlAtOnceOrAfterTheSplash() {
        // An intent that arrives during the splash is held as pendingNavigation and loaded once
        // the main screen appears.
        val activity = startApp()
        newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/deep")))
        assertEquals("https://www.example.com/deep", activity.state.pendingNavigation)
        idle(2000)
        assertEquals("mainScreen", activity.state.navController.route)
        assertEquals("https://www.example.com/deep", activity.state.webView()!!.url)
        // After the splash, a url extra is loaded at once, without the ACTION_VIEW data form.
        newIntent(Intent().putExtra("url", "https://www.example.com/extra"))
        idle()
        assertEquals("https://www.example.com/extra", activity.state.webView()!!.url)
    }
}

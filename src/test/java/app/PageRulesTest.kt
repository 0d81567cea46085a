/*
 * Robolectric tests of the rules applied on each page load: header style and back button, bottom
 * bar, floating button, rule label, links outside the domains, and the connect handler with its
 * resume callback.
 */
package app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.regex.PatternSyntaxException

@RunWith(RobolectricTestRunner::class)
class PageRulesTest {
    /**
     * Starts the app, optionally with config changes, and idles before the test loads any page.
     */
    private fun mainScreen(changes: String? = null) = startApp(changes = changes).also { idle(2000) }

    @Test
    fun headerFollowsThePagesStyleAndHistory() {
        val activity = mainScreen()
        val header = activity.state.headerState
        activity.finishLoad("https://www.example.com/")
        // The home page uses the page's own header style and has no back history.
        assertTrue(activity.tree(), activity.tree().contains("Header style=page canGoBack=false"))
        assertTrue(activity.tree(), activity.tree().contains("Text \"Example\""))
        activity.finishLoad("https://www.example.com/shop")
        // A second page switches to the default style and shows a Back button.
        assertTrue(activity.tree(), activity.tree().contains("Header style=default canGoBack=true"))
        assertTrue(activity.tree(), activity.tree().contains("Button \"Back\""))
        activity.finishLoad("https://other.org/")
        // Outside the configured domains, both the header and the default header hide.
        assertFalse(header.visible.value)
        assertFalse(activity.state.screenController.defaultHeaderVisible.value)
        // Disabling the header in the config removes it from the tree.
        val off = mainScreen("""{"headerEnabled": false}""")
        off.finishLoad("https://www.example.com/")
        assertFalse(off.tree().contains("Header"))
    }

    @Test
    fun bottomBarShowsOnMatchedPagesWhileEnabled() {
        val activity = mainScreen()
        activity.finishLoad("https://www.example.com/x")
        // The bottom bar shows on a page inside the domains, hides outside them, and stays hidden
        // when bottomBarEnabled is false.
        assertTrue(activity.state.bottomBarState.visible.value)
        assertTrue(activity.tree().contains("Text \"News\""))
        activity.finishLoad("https://other.org/x")
        assertFalse(activity.state.bottomBarState.visible.value)
        val off = mainScreen("""{"bottomBarEnabled": false}""")
        off.finishLoad("https://www.example.com/x")
        assertFalse(off.state.bottomBarState.visible.value)
    }

    @Test
    fun floatingButtonFollowsTheRecordedState() {
        val activity = mainScreen()
        activity.finishLoad("https://www.example.com/shop/1")
        assertTrue(activity.tree().contains("FloatingButton"))
        // A recorded hide entry for floating_button hides the button on the next load, and
        // replacing it with show brings the button back.
        activity.state.floatingButtons.add(hashMapOf("hide" to "floating_button"))
        activity.finishLoad("https://www.example.com/shop/2")
        assertFalse(activity.tree().contains("FloatingButton"))
        activity.state.floatingButtons[0] = hashMapOf("show" to "floating_button")
        activity.finishLoad("https://www.example.com/shop/3")
        assertTrue(activity.tree().contains("FloatingButton"))
        // A page outside the matched ones shows no floating button at all.
        activity.finishLoad("https://www.example.com/other")
        assertFalse(activity.tree().contains("FloatingButton"))
    }

    @Test
    fun firstMatchingRuleSetsTheLabel() {
        val activity = mainScreen()
        // The first matching rule labels the page: news gives Blog, shop gives Shop, and the root
        // page matches none.
        activity.finishLoad("https://www.example.com/news/today")
        assertEquals("Blog", activity.state.ruleLabel.value)
        assertTrue(activity.state.uiState.ruleMatched.value)
        activity.finishLoad("https://www.example.com/shop")
        assertEquals("Shop", activity.state.ruleLabel.value)
        activity.finishLoad("https://www.example.com/")
        assertFalse(activity.state.uiState.ruleMatched.value)
        // A rule pattern that cannot compile makes the next load throw PatternSyntaxException. The
        // AssertionError is not one, so it escapes the catch and fails the test.
        val broken = mainScreen("""{"ruleSet": {"rules": [{"pattern": "(", "label": "x"}]}}""")
        try {
            broken.finishLoad("https://www.example.com/")
            throw AssertionError("an invalid pattern must throw")
        } catch (e: PatternSyntaxException) {
        }
    }

    @Test
    fun linksOutsideTheDomainsOpenInANewWebView() {
        val activity = mainScreen()
        activity.finishLoad("https://www.example.com/inside")
        // A page inside the domains stays in the main WebView, while one outside opens exactly one
        // extra WebView with that URL.
        assertTrue(activity.state.webViewContainer!!.webViews.isEmpty())
        activity.finishLoad("https://other.org/outside")
        assertEquals("https://other.org/outside", activity.state.webViewContainer!!.webViews.single().url)
    }

    @Test
    fun connectHandlerAndResumeCallback() {
        val activity = mainScreen("""{"connectEnabled": true}""")
        val webView = shadowOf(activity.state.webView()!!)
        activity.finishLoad("https://www.example.com/")
        assertTrue(activity.state.progressController.loaded.value)
        activity.state.webView()!!.evaluateJavascript("marker", null)
        // After the first resume the last script is still marker; the second resume evaluates the
        // check for appResumeCallback.
        resumeApp()
        assertEquals("marker", webView.lastEvaluatedJavascript)
        resumeApp()
        assertEquals("typeof appResumeCallback === 'function'", webView.lastEvaluatedJavascript)
        // A progress of 50 marks the page as not loaded, and a following load outside the domains
        // leaves it that way.
        activity.onProgress(50)
        assertFalse(activity.state.progressController.loaded.value)
        activity.finishLoad("https://other.org/")
        assertFalse(activity.state.progressController.loaded.value)
    }
}

package app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashThenMainScreenWithTheWebView() {
        val activity = startApp()
        assertEquals("splashScreen", activity.state.navController.route)
        assertTrue(activity.tree(), activity.tree().contains("AndroidView view=FrameLayout"))
        idle(2000)
        assertEquals("mainScreen", activity.state.navController.route)
        assertTrue(activity.tree(), activity.tree().contains("AndroidView view=WebView"))
        assertEquals("https://www.example.com/", activity.state.webView()!!.url)
    }
}

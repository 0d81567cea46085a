/*
 * Checks how the app starts: the splash route followed by the main route with its WebView, how the
 * Lottie splash reads repeat mode, stretch and full screen, and which splash source wins over
 * which. It also covers the image fallbacks, the timing of each splash trigger and back
 * navigation. Variants are built with startApp(changes=...), which replaces top-level keys of the
 * shipped configuration. The paused clock is moved with idle to reach an exact moment.
 */
package app

import android.widget.FrameLayout
import android.widget.ImageView
import app.screens.SplashState
import com.airbnb.lottie.LottieAnimationView
import com.web2native.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The splash AndroidView holds a FrameLayout whose first child is the animation view.
     */
    private fun lottie(activity: com.web2native.MainActivity) =
        (activity.androidView() as FrameLayout).getChildAt(0) as LottieAnimationView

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

    @Test
    fun lottieSplashFollowsRepeatModeStretchAndFullScreen() {
        var view = lottie(startApp())
        idle()
        // By default the repeat count is 0, the scale type is CENTER_INSIDE and images come from
        // the named asset folder.
        assertEquals(0, shadowOf(view.s.m).actualRepeatCount)
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, view.scaleType)
        assertEquals("lottie_animation_asset_w2n", view.imageAssetsFolder)
        // The bundled animation is cached under "raw_" plus its resource id.
        assertEquals("raw_" + R.raw.splash_animation, view.cacheKey)
        // LOOP turns the repeat count into -1 and stretch turns the scale type into FIT_XY.
        view = lottie(startApp(changes = """{"fullScreen": true, "splash": {"repeatMode": "LOOP", "stretch": true}}"""))
        assertEquals(-1, shadowOf(view.s.m).actualRepeatCount)
        assertEquals(ImageView.ScaleType.FIT_XY, view.scaleType)
    }

    @Test
    fun storedSplashIsLoadedBeforeTheBundledOneAndABrokenOneFallsBackToTheImage() {
        // The path saved under ota_splash in app_prefs names a copy of the bundled animation in
        // the app's files directory.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "ota.json")
        file.writeText(File("src/main/res/raw/splash_animation.json").readText())
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).edit().putString("ota_splash", file.path).commit()
        var activity = startApp()
        idle()
        // A null cache key with a loaded composition shows the animation came from the stored
        // file, not the raw resource.
        assertNull(lottie(activity).cacheKey)
        assertTrue(lottie(activity).composition != null)
        // Invalid JSON in the stored file makes the splash fall back to the 32x32 bitmap image.
        file.writeText("{not lottie")
        activity = startApp()
        idle()
        assertTrue(activity.tree(), activity.tree().contains("Image painter=bitmap 32x32"))
    }

    @Test
    fun assetImageSplashFallsBackForMissingEmptyOrUndecodableNames() {
        // The name is pasted into the JSON as written, so "null" gives a JSON null and "\"\"" an
        // empty string.
        val image = { name: String -> startApp(changes = """{"splash": {"animation": false, "darkModeImage": $name}}""").tree() }
        assertTrue(image("\"lottie_animation_asset_w2n/img_0.png\"").contains("Image painter=bitmap 32x32"))
        // A null name, an empty name and an asset that does not exist all end on the
        // fallback_image resource.
        for (name in listOf("null", "\"\"", "\"missing.png\"")) {
            assertTrue(name, image(name).contains("Image painter=res:fallback_image"))
        }
    }

    @Test
    fun splashTriggers() {
        // Both trigger types end the splash exactly at durationSeconds: with 3, the splash still
        // shows at 2999 ms and the main screen shows at 3000 ms.
        for (type in listOf("FIXED_DURATION", "JS_TRIGGER")) {
            val activity = startApp(changes = """{"settings": {"splashTrigger": {"triggerType": "$type", "durationSeconds": 3}}}""")
            idle(2999)
            assertEquals(type, "splashScreen", activity.state.navController.route)
            idle(1)
            assertEquals(type, "mainScreen", activity.state.navController.route)
        }
        // With progress tracking on, progress 70 keeps the splash and 71 ends it, so the threshold
        // lies strictly above 70.
        var activity = startApp(changes = """{"settings": {"splashTrigger": {"triggerType": "PROGRESS", "durationSeconds": 10}, "progressTracking": true}}""")
        activity.onProgress(70)
        idle()
        assertEquals("splashScreen", activity.state.navController.route)
        activity.onProgress(71)
        idle()
        assertEquals("mainScreen", activity.state.navController.route)
        assertFalse(SplashState.isSplashShowing)
        // With tracking off, progress 100 is ignored. Since no duration is set, the splash ends at
        // 1000 ms.
        activity = startApp(changes = """{"settings": {"splashTrigger": {"triggerType": "PROGRESS"}, "progressTracking": false}}""")
        activity.onProgress(100)
        idle(999)
        assertEquals("splashScreen", activity.state.navController.route)
        idle(1)
        assertEquals("mainScreen", activity.state.navController.route)
    }

    @Test
    fun backGoesBackInTheWebViewHistory() {
        val activity = startApp()
        idle(2000)
        activity.finishLoad("https://www.example.com/a")
        activity.finishLoad("https://www.example.com/b")
        activity.onBackPressed()
        assertEquals("https://www.example.com/a", activity.state.webView()!!.url)
    }
}

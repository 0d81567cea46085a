/*
 * Test harness shared by the app tests. It starts MainActivity under Robolectric with a chosen
 * configuration, moves the main looper clock, drives WebView callbacks and exposes the composition
 * dump. ConfiguredActivity reads the companion config, which startApp sets before building the
 * activity, so readConfig sees it during setup. running keeps the controller of the last started
 * activity, for resumeApp, newIntent and the next startApp.
 */
package app

import android.os.Looper
import com.web2native.MainActivity
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlinx.coroutines.cancel

/** MainActivity with a configuration given by the test instead of the shipped one. */
class ConfiguredActivity : MainActivity() {
    /**
     * A null config falls back to the shipped configuration.
     */
    override fun readConfig(): String = config ?: super.readConfig()

    companion object {
        var config: String? = null
    }
}

/** Starts the app: the shipped configuration, or [config] (whole JSON) or [changes] merged into the shipped one. */
fun startApp(config: String? = null, changes: String? = null): MainActivity {
    // Animation frames run only when a test moves the clock.
    ShadowChoreographer.setPaused(true)
    // An app started before in the same test stops its jobs.
    running?.get()?.takeIf { it.application === org.robolectric.RuntimeEnvironment.getApplication() }?.let { it.scope.cancel() }
    // A whole config wins over changes. With neither given the value is null, so the shipped file
    // is read.
    ConfiguredActivity.config = config ?: changes?.let { merged(it) }
    running = Robolectric.buildActivity(ConfiguredActivity::class.java).setup()
    return running!!.get()
}

/**
 * Replaced on each startApp, so every helper reaches only the last started activity.
 */
private var running: org.robolectric.android.controller.ActivityController<ConfiguredActivity>? = null

/** Pauses and resumes the app started last. */
fun resumeApp() {
    running!!.pause().resume()
}

private fun merged(changes: String): String {
    // Reads the shipped JSON from the classpath resource if present, else from the assets file
    // relative to the working directory.
    val shipped = JSONObject(ConfiguredActivity::class.java.classLoader!!.getResourceAsStream("shipped_config.json")?.reader()?.readText()
        ?: java.io.File("src/main/assets/app_config.json").readText())
    val extra = JSONObject(changes)
    // Keys are replaced whole, not merged deeply. {"splash": {"stretch": true}} drops every other
    // splash field that was shipped.
    for (key in extra.keys()) shipped.put(key, extra.get(key))
    return shipped.toString()
}

/** Runs the main looper for [millis] of clock time. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Loads [url] in the app's WebView and finishes the load: the URL and progress 100 reach the clients. */
fun MainActivity.finishLoad(url: String) {
    val webView = state.webView()!!
    webView.loadUrl(url)
    // The history entry and the client callbacks are driven by hand, so back navigation, page
    // tracking and progress handling all see the load.
    shadowOf(webView).pushEntryToHistory(url)
    shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
    shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
    idle()
}

fun MainActivity.tree(): String = composer.dump()

/** The view of the first recorded AndroidView node. */
fun MainActivity.androidView(): android.view.View? = composer.root.find("AndroidView")?.view

/** Delivers [intent] to the app started last. */
fun newIntent(intent: android.content.Intent) {
    running!!.newIntent(intent)
}

/** Runs [block] while Build.VERSION.SDK_INT reads [sdk]. */
fun <T> onSdk(sdk: Int, block: () -> T): T {
    // The real value is restored in finally even if the block throws, so later code reads the true
    // API level.
    val real = android.os.Build.VERSION.SDK_INT
    org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", sdk)
    try {
        return block()
    } finally {
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION::class.java, "SDK_INT", real)
    }
}

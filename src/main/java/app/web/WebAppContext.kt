/*
 * Holds the shared state of one activity: the parsed AppConfig, the WebView, navigation and splash
 * flags, the sheet and bar states, and the callback lists that the screens fill. Most members are
 * state holders created once by the initializers, in declaration order, and read elsewhere; config
 * itself is private and reached through config(). Nested classes group related pieces: window and
 * full-screen states, the file chooser's launchers with their shared log, and the prompt sheet's
 * pending JsResult.
 */
package app.web

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import app.config.AppConfig
import com.web2native.MainActivity

/**
 * The app state: configuration, the activity, the WebView and the states that the screens, bars and
 * callbacks share. One instance per activity, also reachable as GlobalState.webAppContext.
 */
class WebAppContext(val activity: MainActivity, private val config: AppConfig) {
    val context: Context get() = activity
    val lifecycleOwner: androidx.lifecycle.x_2 get() = activity

    /**
     * Null until assigned; WebViewContent dereferences it with !!, so it must be set before the
     * main screen content runs.
     */
    var webView: WebView? = null

    fun config(): AppConfig = config

    fun webView(): WebView? = webView

    fun currentView(): View? = webView

    /** True until the first navigation to the main screen. */
    val initialLoad = Flag(true)
    var pendingNavigation: String? = null
    val navController = p3.NavController("splashScreen")
    val viewModel: WebViewModel? = WebViewModel()
    /**
     * A missing settings object and a missing flag both give false, because only an explicit true
     * passes the == true check.
     */
    val progressTracking = Flag(config.settings?.progressTracking == true)
    /** The URL that the main screen's WebView shows. */
    val contentState = V.Y_2(config.startUrl)

    val headerEnabled get() = config.headerEnabled
    val bottomBarEnabled get() = config.bottomBarEnabled
    val matchingEnabled get() = config.matchingEnabled
    val connectEnabled get() = config.connectEnabled

    val screenController = ScreenController()
    /** Recorded floating button states: each map takes a state ("show", "hide") to "floating_button". */
    val floatingButtons = ArrayList<HashMap<String, String>>()
    /**
     * Takes the domain patterns once; ConnectHandler.matchUrl reads them from here.
     */
    val regexHandler = RegexHandler(config.domains)
    val pageModel: PageModel? = PageModel()
    val webViewContainer: WebViewContainer? = WebViewContainer(activity)
    val uiState = UiState()
    var orufyConnectHandler: ConnectHandler? = ConnectHandler()
    val progressController = ProgressController()
    val fileChooser = FileChooser()
    val sheetController = sheet.BottomSheetController()
    /** The upload sheet's state, and whether one of its actions is under way. */
    val sheetState = S.o1_2()
    val actionInProgress = V.Y_2(false)
    val promptSheet = PromptSheet()
    val gridMenuOpen = V.Y_2(false)
    /**
     * -1 is not a valid list index, so no grid item starts selected; GridItemContent writes the
     * clicked index here.
     */
    val gridSelection = V.Y_2<Any?>(-1)
    /** Disposable results of the observers that the main screen registered. */
    val effects = ArrayList<() -> Any?>()
    /** The video player while the page shows a video full screen. */
    val player = V.Y_2<androidx.media3.exoplayer.ExoPlayer?>(null)

    val headerState = header.HeaderBarState()
    val bottomBarState = bottombar.BottomBarState()
    /** The label of the page rule that matched the last finished load. */
    val ruleLabel = V.Y_2<Any?>("")
    val barViewModel = bars.TopAppBarViewModel(config.topBar)
    /** The rich bottom bar (kind 29) and the bottom navigation (kind 28), made once the app state is global. */
    val richBottomBar by lazy { app.ui.ComponentHolder(this, 29) }
    val bottomNavigation by lazy { app.ui.ComponentHolder(this, 28) }

    /** Callbacks fed with each progress value, with each URL the WebView goes to, and on resume. */
    val progressCallbacks = ArrayList<(Any?) -> Any?>()
    val urlCallbacks = ArrayList<(Any?) -> Any?>()
    val resumeCallbacks = ArrayList<(Any?) -> Any?>()

    // Window roles, used by ComponentHolder's full-screen role.
    var insetsController: P4.d_2? = null
    val windowModel = WindowModel()

    /**
     * Volatile, so a write on one thread is seen by the next read on any other thread.
     */
    class Flag(@Volatile var value: Boolean) {
        fun isEnabled(): Boolean = value
    }

    class WebViewModel {
        /** Page load progress, 0 to 100. */
        val progress = androidx.lifecycle.G_2<Int?>()
        /** Events from the page that URL observers listen to. */
        val liveEvents: androidx.lifecycle.G_2<String?>? = androidx.lifecycle.G_2()
    }

    class ScreenController {
        val floatingButtonVisible = V.Y_2(false)
        val defaultHeaderVisible = V.Y_2(false)
        fun showDefaultHeader(show: Boolean) { defaultHeaderVisible.value = show }
    }

    class RegexHandler(val allRegexHandling: List<String>)

    class PageModel {
        val activityState = androidx.lifecycle.G_2<String?>()
    }

    /** Holds the WebViews opened for links outside the configured domains. */
    class WebViewContainer(val activity: Activity) {
        val webViews = ArrayList<WebView>()

        /**
         * Copies the source's current URL into a new WebView. The view is added to webViews in
         * every case, but it loads the URL only when show is true and the URL is not null.
         */
        fun addWebView(source: WebView, show: Boolean) {
            val url = source.url
            val view = WebView(activity)
            webViews.add(view)
            if (url != null && show) view.loadUrl(url)
        }
    }

    class UiState {
        val rotationEvent = androidx.lifecycle.G_2<Boolean>()
        val ruleMatched = V.Y_2(false)
        /** The last rotation event, as the main screen observes it. */
        val rotated = V.Y_2<Any?>(false)
        fun setRuleMatched(matched: Boolean) { ruleMatched.value = matched }
    }

    /** Matches page URLs for the connect widget. */
    class ConnectHandler {
        fun matchUrl(state: WebAppContext, url: String?): Boolean =
            url != null && matching.UrlMatcher.matches(url, state.regexHandler.allRegexHandling) != false
    }

    class ProgressController {
        val loaded = kotlinx.coroutines.flow.MutableStateFlow(false)
        fun reset() { loaded.value = false }
    }

    /** The file chooser of the upload sheet: the launchers and the page's pending callback. */
    class FileChooser {
        val launched = ArrayList<String>()
        var filePathCallback: ValueCallback<Array<Uri>>? = null
        val captureLauncher = Launcher("capture", launched)
        val cameraPermissionLauncher = Launcher("permission", launched)
        val audioLauncher = Launcher("audio", launched)
        /**
         * Both permission launchers log under the name permission, so their entries in launched
         * look alike.
         */
        var audioPermissionLauncher: Launcher? = Launcher("permission", launched)
        val fileLauncher = Launcher("file", launched)
    }

    /** Launches one kind of request; the activity sets [handler] to do it. */
    class Launcher(val name: String, private val log: MutableList<String>) {
        var handler: ((String) -> Unit)? = null
        fun launch(input: String) {
            log.add("$name:$input")
            handler?.invoke(input)
        }
    }

    /** The prompt sheet: what it shows, and the page's dialog that waits for its answer. */
    class PromptSheet {
        val data = V.Y_2<app.config.BottomSheetData?>(null)
        var result: android.webkit.JsResult? = null

        fun open(sheetData: app.config.BottomSheetData, pending: android.webkit.JsResult?) {
            // The pending result is stored before data is set, so close() can find it once the
            // sheet is showing.
            result = pending
            data.value = sheetData
        }

        /** Closes the sheet, confirming or cancelling the page's dialog. */
        fun close(confirmed: Boolean) {
            // With no pending result, close only hides the sheet. Clearing result means a later
            // close cannot answer the same dialog twice.
            if (confirmed) result?.confirm() else result?.cancel()
            result = null
            data.value = null
        }
    }

    class WindowModel {
        /** Window size class and mode, read by the bottom bars. */
        val windowState = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)
        val legacyFullscreen = androidx.lifecycle.G_2<Boolean>()
        val richBottomBarVisible = kotlinx.coroutines.flow.MutableStateFlow(false)
        val fullscreenRequests = androidx.lifecycle.G_2<Boolean>()
        val insetsEvents = androidx.lifecycle.G_2<Boolean>()
        val controls: Controls? = Controls()
        var fullScreenActive = false
    }

    class Controls {
        /** True enters full screen, false leaves it. */
        val fullScreenMode: androidx.lifecycle.G_2<Boolean>? = androidx.lifecycle.G_2()
    }
}

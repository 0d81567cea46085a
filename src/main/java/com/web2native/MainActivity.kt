/*
 * Drives the app from one Activity. onCreate parses the config into the WebAppContext, builds the
 * WebView whose clients forward page events into that state, wires the file chooser launchers,
 * composes the screen and starts the splash jobs in the lifecycle scope. Its own LifecycleRegistry
 * is moved in step with each platform callback. A file pick flows from the WebView to
 * openUploadSheet, then the sheet and a launcher, and is answered in onActivityResult.
 */
package com.web2native

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.p_2
import app.config.AppConfig
import app.dispatch.LambdaDispatcher
import app.global.GlobalState
import app.screens.AssetImageLambda
import app.screens.ScreenActionLambda
import app.screens.ScreenLambda
import app.screens.LottieFontDelegate
import app.screens.SplashState
import app.screens.ThemeObserver
import app.screens.initialNavigationJob
import app.screens.splashDismissJob
import app.screens.splashTimeoutJob
import app.ui.ComponentHolder
import app.ui.DispatchLambda
import app.ui.HostBinding
import app.web.WebAppContext
import bars.TopAppBarViewModel
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.launch
import model.BarItem
import tracking.PageTracker
import kotlin.jvm.internal.Ref

/**
 * The launcher activity: reads the configuration, makes the app state and the WebView with its
 * clients, composes the splash and then the main screen, and starts the splash jobs.
 */
open class MainActivity : Activity(), androidx.lifecycle.x_2 {
    /**
     * The registry is moved by hand in each lifecycle callback below; the scope and any lifecycle
     * observers see only these moves.
     */
    private val registry = LifecycleRegistry(this)
    override val lifecycle get() = registry
    /** Coroutine scope of this activity, cancelled when it is destroyed. */
    val scope get() = androidx.lifecycle.b0_2.f(this)

    /**
     * This is set first thing in onCreate. The lazy autoLaunch, the WebView clients and
     * barItemClick all read it, so none of them may run earlier.
     */
    lateinit var state: WebAppContext
    val composer by lazy { V.G_2(this) }
    val pageTracker = PageTracker()
    val autoLaunch by lazy { AppAutoLaunchUtil(state) }
    private lateinit var themeObserver: ThemeObserver
    private lateinit var orientationCallback: DispatchLambda
    /**
     * Tracks the night bit of the configuration. It is set in onCreate before ThemeObserver
     * receives it, and refreshed in onConfigurationChanged.
     */
    private val darkMode = V.Y_2(false)

    /**
     * What a click on a bar item does: an expandable button opens its group's menu, "backBtn" goes
     * back, "menu" opens the grid menu; any other item closes the menu and hands its id to the page's onNativeBarItemClick.
     */
    val barItemClick: (BarItem?, TopAppBarViewModel) -> Unit = { item, vm ->
        when (item?.type) {
            "expandable_button" -> vm.toggleGroup(item.id?.substringAfterLast('-')?.toIntOrNull() ?: 0)
            "backBtn" -> state.webView()?.goBack()
            "menu" -> state.gridMenuOpen.value = true
            else -> {
                // This branch is also reached for a null item: the menu closes and the id quoted
                // below becomes the empty string.
                vm.isMenuExpanded.value = false
                // quote turns the id into a JavaScript string literal with quotes and escapes. For
                // example, id b becomes "b", and a quote inside an id cannot end the call early.
                val id = org.json.JSONObject.quote(item?.id ?: "")
                // The && guard means a page without onNativeBarItemClick gets no call and no
                // error. The result callback is null, so the script's value is dropped.
                state.webView()?.evaluateJavascript("window.onNativeBarItemClick && window.onNativeBarItemClick($id)", null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The config is parsed before anything else, since WebAppContext, the splash and the bars
        // all read it. readConfig throws when the asset is missing.
        val config = AppConfig.parse(readConfig())
        state = WebAppContext(this, config)
        // This replaces whatever context an earlier instance stored in GlobalState.
        GlobalState.webAppContext = state
        SplashState.isSplashShowing = true
        setContentView(FrameLayout(this))
        // The WebView is created only after state exists, because every client callback reads
        // state.
        state.webView = createWebView()
        // This needs state.fileChooser, so it must follow the state assignment.
        setUpLaunchers()
        darkMode.value = isDarkMode(resources.configuration)
        themeObserver = ThemeObserver(state, "#000000", darkMode)
        orientationCallback = DispatchLambda(Ref.ObjectRef<Any?>(), HostBinding(pageTracker, state), V.Y_2(true), 2)
        // Called once here with the starting configuration, and again from onConfigurationChanged
        // with each new one.
        orientationCallback.invoke(resources.configuration)
        val fullScreen = ComponentHolder(this, state)
        fullScreen.startObservers()
        fullScreen.observeFullscreenRequests()
        registry.setCurrentState(p_2.CREATED)
        composer.compose { c, _ -> content(c) }
        scope.launch { splashTimeoutJob(state) }
        val trigger = config.settings?.splashTrigger
        // Example: a trigger with durationSeconds 3 gives 3000 ms. With no trigger or no duration,
        // 1000 ms is passed.
        scope.launch { splashDismissJob(trigger?.durationSeconds?.times(1000L) ?: 1000L, state) }
        // The launch intent goes through the same path as later intents. This step comes last so
        // that autoLaunch, built lazily from state, finds everything set up.
        if (intent != null) onNewIntent(intent)
    }

    /** The shipped configuration, assets/app_config.json. */
    protected open fun readConfig(): String = assets.open("app_config.json").bufferedReader().use { it.readText() }

    /** The screen: the splash while the route is "splashScreen", then the main screen. */
    private fun content(composer: V.G_2) {
        // Read through rememberState, so the value kept is the one from the first run of this
        // slot.
        val darkModeImage = rememberState(composer, state.config().splash?.darkModeImage)
        if (state.navController.route == "splashScreen") {
            composer.W(1)
            val failed = rememberState(composer, false)
            // An absent animation setting counts as on, and a null failed value counts as not
            // failed. When failed holds true, the static image branch is drawn instead.
            if (state.config().splash?.animation != false && failed.value != true) {
                val progress = rememberState(composer, 0f)
                val animation = LottieAnimationView(this)
                val host = FrameLayout(this)
                host.addView(animation)
                // New Lottie and host views are made on each run of this branch and handed to
                // ScreenLambda, together with the failed and progress states. A missing repeatMode
                // is passed as the empty string.
                val factory = ScreenLambda(
                    animation, host, state.config().splash?.repeatMode ?: "", state, LottieFontDelegate(this), this, failed, progress
                )
                k1.l.b(factory, m0.l.l, null, composer, 0, 4)
            } else {
                // The argument order here selects a different AssetImageLambda constructor from
                // the main-screen call below.
                AssetImageLambda(darkModeImage, state).invoke(composer, 0)
            }
            composer.p(false)
        } else {
            composer.W(2)
            AssetImageLambda(state, darkModeImage).invoke(composer, 0)
            composer.p(false)
        }
    }

    /**
     * initial is used only when composer.L() returns V.k_2.a; then a new V.Y_2 of it is passed to
     * composer.h0. Any other stored value is returned as it is, cast to V.Y_2<Any?>.
     */
    private fun rememberState(composer: V.G_2, initial: Any?): V.Y_2<Any?> {
        var value = composer.L()
        if (value === V.k_2.a) {
            value = V.Y_2(initial)
            composer.h0(value)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V.Y_2<Any?>
    }

    private fun createWebView(): WebView {
        val webView = WebView(this)
        // evaluateJavascript, which barItemClick uses, needs JavaScript enabled.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: android.graphics.Bitmap?) {
                // The loop runs over a copy, so a callback that adds or removes URL callbacks does
                // not disturb this pass. Each callback receives the starting URL, which may be
                // null.
                for (callback in state.urlCallbacks.toList()) callback(url)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) = onProgress(newProgress)

            // Returning true tells the WebView the dialog is handled here. The prompt sheet
            // receives the JsResult, and the page waits until that result is confirmed or
            // cancelled.
            override fun onJsConfirm(view: WebView, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
                state.promptSheet.open(app.config.BottomSheetData(view.title, message), result)
                return true
            }

            /** The page asks for full screen to show a video: the player opens and the window goes full screen. */
            override fun onShowCustomView(view: android.view.View?, callback: CustomViewCallback?) {
                // Each request builds a new ExoPlayer and stores it in state.player, then asks for
                // full screen.
                state.player.value = androidx.media3.exoplayer.ExoPlayer.Builder(this@MainActivity).build()
                state.windowModel.fullscreenRequests.l(true)
            }

            override fun onHideCustomView() {
                state.player.value?.let { app.screens.PlayerSurfaceLambda(it, 0).invoke(null) as K.z_2 }?.invoke()
                // The player is cleared only after the PlayerSurfaceLambda result has run, and
                // full screen is switched off after that.
                state.player.value = null
                state.windowModel.fullscreenRequests.l(false)
            }

            override fun onShowFileChooser(
                view: WebView, callback: ValueCallback<Array<Uri>>, params: FileChooserParams
            ): Boolean {
                // A null accept list is treated as empty, which openUploadSheet reads as any type.
                openUploadSheet(callback, params.acceptTypes?.toList() ?: emptyList())
                // Returning true keeps the callback pending until onActivityResult answers it.
                return true
            }
        }
        return webView
    }

    /** Feeds one progress value of the WebView to the page rules and the splash trigger. */
    fun onProgress(progress: Int) {
        // A null viewModel skips this feed, but the progress callbacks below still run, over a
        // copy of their list.
        state.viewModel?.progress?.l(progress)
        for (callback in state.progressCallbacks.toList()) callback(progress)
    }

    /** Opens the upload sheet with the buttons that the page's accept types allow. */
    fun openUploadSheet(callback: ValueCallback<Array<Uri>>, acceptTypes: List<String>) {
        // The callback is stored before the sheet opens, so whatever the sheet launches has a
        // callback to answer.
        state.fileChooser.filePathCallback = callback
        val any = acceptTypes.all { it.isBlank() || it == "*/*" }
        state.sheetController.show(
            any || acceptTypes.any { it.startsWith("image") },
            any || acceptTypes.any { it.startsWith("video") },
            any || acceptTypes.any { it.startsWith("audio") }
        )
    }

    private fun setUpLaunchers() {
        val chooser = state.fileChooser
        // A kind of "video" records video; any other kind takes a picture.
        chooser.captureLauncher.handler = { kind ->
            launch(Intent(if (kind == "video") MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE), 1)
        }
        chooser.audioLauncher.handler = { launch(Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION), 2) }
        chooser.fileLauncher.handler = { type ->
            launch(Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE), 3)
        }
        // Camera and audio permission requests share this handler and request code 4.
        val permission: (String) -> Unit = { requestPermissions(arrayOf(it), 4) }
        chooser.cameraPermissionLauncher.handler = permission
        // The assignment is skipped when the chooser has no audio permission launcher.
        chooser.audioPermissionLauncher?.handler = permission
    }

    /** Starts [intent] for a result; throws ActivityNotFoundException when no app can take it. */
    private fun launch(intent: Intent, requestCode: Int) {
        if (intent.resolveActivity(packageManager) == null) throw ActivityNotFoundException(intent.action)
        startActivityForResult(intent, requestCode)
    }

    @Deprecated("Activity result API of the platform")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not read, so every result goes to the single pending callback.
        val uri = data?.data
        // A result other than RESULT_OK, or one carrying no data URI, reaches the page as null,
        // which the WebView takes as a cancelled pick.
        state.fileChooser.filePathCallback?.onReceiveValue(if (resultCode == RESULT_OK && uri != null) arrayOf(uri) else null)
        // Clearing the callback means it is never answered twice.
        state.fileChooser.filePathCallback = null
    }

    override fun onStart() {
        super.onStart()
        registry.setCurrentState(p_2.STARTED)
    }

    override fun onResume() {
        super.onResume()
        // The main screen's lifecycle observer runs the resume callbacks.
        registry.setCurrentState(p_2.RESUMED)
    }

    override fun onPause() {
        // The state is lowered before super, mirroring onStart and onResume, which raise it after
        // super.
        registry.setCurrentState(p_2.STARTED)
        super.onPause()
    }

    override fun onStop() {
        registry.setCurrentState(p_2.CREATED)
        super.onStop()
    }

    override fun onDestroy() {
        for (dispose in state.effects) dispose()
        registry.setCurrentState(p_2.DESTROYED)
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The dark mode flag is updated before the theme observer and the orientation callback see
        // the new configuration.
        darkMode.value = isDarkMode(newConfig)
        themeObserver.onChanged(newConfig)
        orientationCallback.invoke(newConfig)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Touching autoLaunch here builds it on the first intent.
        LambdaDispatcher(9, autoLaunch, intent).invoke()
    }

    @Deprecated("Back handling of the platform")
    override fun onBackPressed() {
        // The main screen's BackHandler is registered disabled; then the back action of the main screen runs.
        if (!composer.back()) ScreenActionLambda(state, V.Y_2(null), 1).invoke()
    }

    /**
     * Infix and binds tighter than ==, so the mask is applied first. For example, uiMode 0x21
     * gives 0x20 (night yes), and 0x11 gives 0x10 (night no).
     */
    private fun isDarkMode(configuration: Configuration) =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

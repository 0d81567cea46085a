/*
 * Builds the main screen in two parts. ScreenEffects runs its body only while composer.L() returns
 * V.k_2.a; it creates the page-rule callbacks, the resume callback and three observers, and adds
 * them to the app state's lists, so later calls of ScreenEffects add nothing. WebViewContent draws
 * the sections in a fixed order, with each optional section inside its own composer.W key and a
 * matching composer.p(false). It needs state.webView assigned before it runs.
 */
package app.screens

import android.content.Context
import android.graphics.Typeface
import app.callbacks.WebViewDispatcher
import app.ui.DispatchLambda
import app.ui2.renderTopAppBar
import app.web.WebAppContext
import kotlin.jvm.internal.Ref

/**
 * Creates the page-rule callbacks once per composer, with the states they capture, and hands them to
 * the app state, whose WebView clients feed them.
 */
fun ScreenEffects(state: WebAppContext, composer: V.G_2, changed: Int) {
    if (composer.L() === V.k_2.a) {
        // Shared by WebViewLambda kind 0 in the progress callbacks and kind 1 in the resume
        // callbacks, so both read and write the same flag.
        val handled = Ref.BooleanRef()
        val callbacks = listOf(
            WebViewDispatcher(20, state, V.e0_2(-1)),
            WebViewDispatcher(22, C.r_2(state, state.bottomBarState), V.e0_2(-1)),
            WebViewDispatcher(23, C.r_2(state, state.headerState), V.e0_2(-1)),
            DispatchLambda(state, V.e0_2(-1), state.ruleLabel, 8),
            WebViewLambda(handled, state, 0)
        )
        composer.h0(callbacks)
        // The same callback objects passed to composer.h0 go into progressCallbacks, so each one
        // receives every progress value.
        state.progressCallbacks.addAll(callbacks)
        state.resumeCallbacks.add(WebViewLambda(handled, state, 1))
        // Observers on the lifecycle owner: page events, the lifecycle (resume callbacks) and the rotation event.
        val active = V.Y_2(true)
        // Iterates over a copy, so a callback that changes resumeCallbacks during the loop cannot
        // cause a ConcurrentModificationException; any lifecycle value other than RESUMED is
        // ignored.
        val onLifecycle: (Any?) -> Any? = { if (it == androidx.lifecycle.p_2.RESUMED) for (c in state.resumeCallbacks.toList()) c(null) }
        // Each invoke result is cast to a disposer and kept in effects; a result of any other type
        // throws ClassCastException here.
        state.effects.add(DispatchLambda(state, state.config().startUrl, active, 6).invoke(null) as () -> Any?)
        state.effects.add((DispatchLambda(state.activity, c2.c_2(), onLifecycle, 7).invoke(null) as c2.a_2)::dispose)
        state.effects.add(DispatchLambda(state.uiState.rotationEvent, state.activity, state.uiState.rotated, 10).invoke(null) as () -> Any?)
    }
}

/**
 * The main screen's content: the header with the top bar, the WebView in an AndroidView (loading
 * [contentState]'s URL), the bottom bar and the floating button, each while its state shows it.
 */
fun WebViewContent(state: WebAppContext, contentState: V.Y_2<String>, composer: V.G_2, changed: Int) {
    val activity = state.activity
    val header = state.headerState
    // Keys 1, 2, 3, 4, 6 and 5 each open one section, and each section is closed by
    // composer.p(false) whether or not it was drawn.
    composer.W(1)
    if (header.visible.value) {
        val node = composer.startNode("Header")
        // For example, pageStyle false with defaultHeaderVisible true gives "default"; pageStyle
        // wins whenever it is true.
        node.extras["style"] = if (header.pageStyle.value) "page" else if (state.screenController.defaultHeaderVisible.value) "default" else "none"
        node.extras["canGoBack"] = header.canGoBack.value
        if (header.canGoBack.value) composer.record("Button", "Back", onClick = { state.webView()?.goBack() })
        // Only the first page of the bar config supplies items, and they are drawn only in page
        // style.
        val items = state.barViewModel.barConfig.value?.pages?.firstOrNull()?.items
        if (header.pageStyle.value && items != null) {
            for (item in items) renderTopAppBar(item, activity, activity.barItemClick, state.barViewModel, composer, 0)
        }
        composer.endNode()
    }
    composer.p(false)
    // Throws NullPointerException if the WebView has not been assigned yet.
    val webView = state.webView!!
    k1.l.b({ _: Any? -> webView }, m0.l.l, null, composer, 0, 4)
    if (composer.L() === V.k_2.a) {
        composer.h0(true)
        state.urlCallbacks.add(WebViewDispatcher(21, state, webView))
    }
    val url = contentState.value
    // loadUrl runs only when composer.h(url) is true, not on every pass, so the WebView is not
    // reloaded each time this content runs.
    if (composer.h(url)) webView.loadUrl(url)
    composer.W(2)
    if (state.bottomBarState.visible.value) state.richBottomBar.richBottomBar({}, composer, 0)
    composer.p(false)
    state.bottomNavigation.bottomNavigation(0, composer)
    if (state.screenController.floatingButtonVisible.value) composer.record("FloatingButton")
    composer.W(3)
    val sheet = state.sheetController
    if (sheet.visible.value) {
        composer.startNode("UploadSheet")
        UploadSheetContent(
            sheet.cameraOption, sheet, state, activity.scope, state.sheetState, state.actionInProgress, sheet.videoOption, sheet.audioOption
        ).invoke(G.t_2.b, composer, 0)
        composer.endNode()
    }
    composer.p(false)
    composer.W(4)
    val prompt = state.promptSheet.data.value
    if (prompt != null) {
        composer.startNode("PromptSheet")
        // A missing status bar colour falls back to #000000; a value that parseColor cannot read
        // throws IllegalArgumentException.
        val color = t0.y_2.b(android.graphics.Color.parseColor(state.config().statusBarColor ?: "#000000"))
        BottomSheetContent(color, prompt, state, activity).invoke(G.t_2.b, composer, 0)
        composer.endNode()
    }
    composer.p(false)
    composer.W(6)
    val grid = state.config().gridMenu
    if (state.gridMenuOpen.value && grid != null) {
        composer.startNode("GridMenu").text = grid.title
        val scope = J.g_2()
        // Falls back to white when any step of the chain is null.
        val barColor = state.config().bottomBar?.bar?.pages?.firstOrNull()?.style?.backgroundColor ?: "#FFFFFF"
        // Resolves each grid link against startUrl: with a start URL ending in /app/, the link
        // news becomes .../app/news, and an absolute link is returned unchanged; a non-String link
        // throws ClassCastException.
        val address: (Any?) -> Any? = { link -> java.net.URI(state.config().startUrl).resolve(link as String).toString() }
        ScreenLambda(grid.items, grid.title, barColor, activity, address, { state.gridMenuOpen.value = false }, contentState, state.gridSelection)
            .invoke(scope)
        scope.compose(composer)
        composer.endNode()
    }
    composer.p(false)
    composer.W(5)
    val player = state.player.value
    if (player != null) {
        composer.startNode("Player")
        // The player box gets the screen width in dp as a float.
        PlayerBoxLambda(player, activity.resources.configuration.screenWidthDp.toFloat()).invoke(null, composer, 0)
        composer.endNode()
    }
    composer.p(false)
}

/** Gives the splash animation its fonts: assets/fonts/<family>.ttf, else the default typeface. */
class LottieFontDelegate(val context: Context) {
    /**
     * For example, the family Title loads fonts/Title.ttf; a missing asset throws a
     * RuntimeException, and the delegate then returns Typeface.DEFAULT.
     */
    fun fetchFont(fontFamily: String): Typeface =
        try { Typeface.createFromAsset(context.assets, "fonts/$fontFamily.ttf") } catch (e: RuntimeException) { Typeface.DEFAULT }
}

/*
 * Holds two unrelated one-argument functions in shared untyped fields; which one runs depends on
 * kind, which is set by the constructor that was used. Kind 0 configures a LottieAnimationView's
 * repeat mode, scale type, font delegate, image folder, animation source and listeners, then
 * returns the host view. Kind 1 casts its argument to J.g_2 and registers list.size grid items,
 * each built with a GridItemTypeLambda and a GridItemContent. Each branch of invoke casts the
 * fields back to the types its own constructor stored.
 */
package app.screens

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import app.grid.GridItemContent
import app.grid.GridItemTypeLambda
import app.web.WebAppContext
import com.airbnb.lottie.LottieAnimationView
import com.web2native.MainActivity
import com.web2native.R
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

/**
 * Kind 0 sets up the splash Lottie animation and returns its host view;
 * kind 1 adds the grid items to a LazyVerticalGrid.
 */
class ScreenLambda : (Any?) -> Any? {
    /**
     * The value is 0 for the animation setup and 1 for the grid, and invoke sends any value other
     * than 0 to the grid branch.
     */
    val kind: Int
    /**
     * primary, secondary, owner, handler and auxiliary hold different objects for each kind, as
     * shown by the casts at the start of each branch in invoke.
     */
    val primary: Any?
    val secondary: Any?
    val text: String
    val owner: Any?
    val handler: Any?
    val auxiliary: Any?
    val firstState: V.Y_2<*>
    /**
     * For kind 0 this holds progressState and firstState holds failureState; for kind 1 they hold
     * selectedIndexState and loadedUrlState.
     */
    val secondState: V.Y_2<*>

    constructor(
        animationView: LottieAnimationView,
        hostView: View,
        repeatMode: String,
        state: WebAppContext,
        fontDelegate: LottieFontDelegate,
        context: Context,
        failureState: V.Y_2<*>,
        progressState: V.Y_2<*>
    ) {
        kind = 0
        primary = animationView
        secondary = hostView
        text = repeatMode
        owner = state
        handler = fontDelegate
        auxiliary = context
        firstState = failureState
        secondState = progressState
    }

    constructor(
        list: List<*>,
        text: String,
        bottomBarColor: String,
        mainActivity: MainActivity,
        getNavAddress: (Any?) -> Any?,
        onBack: () -> Any?,
        loadedUrlState: V.Y_2<*>,
        selectedIndexState: V.Y_2<*>
    ) {
        kind = 1
        primary = list
        this.text = text
        secondary = bottomBarColor
        owner = mainActivity
        handler = getNavAddress
        auxiliary = onBack
        firstState = loadedUrlState
        secondState = selectedIndexState
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val animationView = primary as LottieAnimationView
                val hostView = secondary as View
                val state = owner as WebAppContext
                val fontDelegate = handler as LottieFontDelegate
                val context = auxiliary as Context
                // "ONE_TIME" plays once (repeat count 0). Any other mode, including an empty
                // string, loops without end.
                animationView.repeatCount = if (text == "ONE_TIME") 0 else ValueAnimator.INFINITE
                val splash = state.config().splash
                // FIT_XY needs both splash.stretch and fullScreen to be true. A null splash, or
                // either flag false or null, keeps CENTER_INSIDE.
                animationView.scaleType =
                    if (splash?.stretch == true && state.config().fullScreen == true) ImageView.ScaleType.FIT_XY
                    else ImageView.ScaleType.CENTER_INSIDE
                animationView.setFontAssetDelegate(fontDelegate)
                animationView.imageAssetsFolder = "lottie_animation_asset_w2n"
                // A path stored under ota_splash in app_prefs takes precedence over
                // R.raw.splash_animation. A FileInputStream failure on that path is not caught
                // here.
                val otaSplashPath = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("ota_splash", null)
                if (otaSplashPath != null) {
                    val reader = InputStreamReader(FileInputStream(File(otaSplashPath)), hb.a_2.a)
                    // use closes the reader once a6.b_2.Z has consumed it.
                    val json = reader.use { a6.b_2.Z(it) }
                    animationView.d(json, null)
                } else {
                    animationView.setAnimation(R.raw.splash_animation)
                }
                animationView.setFailureListener(F4.n_2(2, state, firstState))
                animationView.s.m.addUpdateListener(F4.x_2(1, secondState))
                // The caller receives the host view, not the animation view.
                return hostView
            }
            else -> {
                val list = primary as List<*>
                val bottomBarColor = secondary as String
                val mainActivity = owner as MainActivity
                val getNavAddress = handler as (Any?) -> Any?
                val onBack = auxiliary as () -> Any?
                val gridScope = p1 as J.g_2
                val size = list.size
                val itemType = GridItemTypeLambda(0, list)
                val itemContent = GridItemContent(
                    list, text, bottomBarColor, mainActivity, getNavAddress, onBack, firstState, secondState
                )
                val content = f0.d_2(-1117249557, true, itemContent)
                // All list.size items are added in one call, so an empty list adds none.
                gridScope.c.a(size, J.f_2(J.g_2.d, itemType, content))
                return Unit
            }
        }
    }
}

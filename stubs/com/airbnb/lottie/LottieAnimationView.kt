// Stand-in for the animation library's view: loads and checks the JSON composition and runs its frames on a ValueAnimator; draws no frames.
package com.airbnb.lottie

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import org.json.JSONObject

fun interface LottieListener<T> {
    fun onResult(result: T)
}

class LottieComposition(val width: Int, val height: Int, val frameRate: Float, val startFrame: Float, val endFrame: Float) {
    val frameCount: Float get() = endFrame - startFrame
    val durationMillis: Long get() = (frameCount / frameRate * 1000f).toLong()

    companion object {
        fun parse(json: String): LottieComposition {
            val o = JSONObject(json)
            val c = LottieComposition(o.getInt("w"), o.getInt("h"), o.getDouble("fr").toFloat(), o.getDouble("ip").toFloat(), o.getDouble("op").toFloat())
            require(c.frameRate > 0f && c.frameCount > 0f) { "Bad frame rate or frame range" }
            return c
        }
    }
}

class LottieAnimationView(context: Context) : ImageView(context) {
    /** The drawable side: m animates the current frame. */
    class LottieDrawable {
        @JvmField val m: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    }

    @JvmField val s = LottieDrawable()
    var imageAssetsFolder: String? = null
    var composition: LottieComposition? = null
        private set
    var cacheKey: String? = null
        private set
    var fontAssetDelegate: Any? = null
        private set
    private var failureListener: LottieListener<Throwable>? = null
    private val main = Handler.createAsync(Looper.getMainLooper())

    var repeatCount: Int
        get() = s.m.repeatCount
        set(value) { s.m.repeatCount = value }

    val frame: Float get() = s.m.animatedValue as Float

    fun setFontAssetDelegate(delegate: Any?) { fontAssetDelegate = delegate }

    fun setFailureListener(listener: LottieListener<Throwable>?) { failureListener = listener }

    fun setAnimation(rawRes: Int) = load("raw_$rawRes") { resources.openRawResource(rawRes).bufferedReader().use { it.readText() } }

    fun d(json: String, cacheKey: String?) = load(cacheKey) { json }

    /** Parses now; the result is delivered on the main thread so a listener set right after still hears of a failure. */
    private fun load(key: String?, text: () -> String) {
        // Parses on the calling thread; the library's setAnimation parses in a background task.
        val result = runCatching { LottieComposition.parse(text()) }
        main.post {
            // With no failure listener this only logs, where the library's default listener throws
            // IllegalStateException for a parse failure.
            result.onSuccess { setComposition(it, key) }.onFailure { e ->
                failureListener?.onResult(e) ?: Log.w("LottieAnimationView", "Unable to parse composition", e)
            }
        }
    }

    fun setComposition(c: LottieComposition, key: String?) {
        composition = c
        cacheKey = key
        s.m.cancel()
        s.m.setFloatValues(c.startFrame, c.endFrame)
        s.m.duration = c.durationMillis
        // Starts playing on every new composition; the library plays only if playback was
        // requested.
        s.m.start()
    }

    fun cancelAnimation() = s.m.cancel()
}

// Stand-in for the media player: keeps the video surface it is given and its released flag; plays nothing.
package androidx.media3.exoplayer

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder

open class ExoPlayer {
    var surface: Surface? = null
        private set
    var surfaceHolder: SurfaceHolder? = null
        private set
    var isReleased = false
        private set

    fun setVideoSurfaceHolder(holder: SurfaceHolder?) {
        surfaceHolder = holder
        surface = holder?.surface
    }

    fun clearVideoSurfaceHolder(holder: SurfaceHolder?) {
        if (holder == null || holder === surfaceHolder) { surfaceHolder = null; surface = null }
    }

    fun setVideoSurface(s: Surface?) { surface = s; surfaceHolder = null }

    fun clearVideoSurface() { surface = null; surfaceHolder = null }

    fun release() { clearVideoSurface(); isReleased = true }

    class Builder(val context: Context) {
        /**
         * The context is never read. ExoPlayer's builder uses it to set up playback.
         */
        fun build() = ExoPlayer()
    }
}

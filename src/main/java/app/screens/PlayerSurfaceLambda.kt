/*
 * Serves two roles for one ExoPlayer, chosen by kind. Kind 0 ignores its argument and returns
 * K.z_2(7, player). Any other kind treats the argument as a Context and returns a FrameLayout
 * holding a full-size SurfaceView whose holder has a PlayerSurfaceCallback for player.
 */
package app.screens

import android.content.Context
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer

/**
 * Kind 0 returns the DisposableEffect result for the player; kind 1 builds a FrameLayout
 * holding a SurfaceView bound to the player.
 */
class PlayerSurfaceLambda(val player: ExoPlayer, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                return K.z_2(7, player)
            }
            else -> {
                val context = p1 as Context
                val container: ViewGroup = FrameLayout(context)
                val surfaceView = SurfaceView(context)
                surfaceView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // The callback is registered while the view is built, before the container is
                // returned to the caller.
                surfaceView.holder.addCallback(PlayerSurfaceCallback(player))
                container.addView(surfaceView)
                return container
            }
        }
    }
}

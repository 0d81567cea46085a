/*
 * Hosts the player view. When composer.O returns true, the code builds or reuses a
 * PlayerSurfaceLambda of kind 1 for player and passes it to k1.l.b with a modifier from G.i_2.d
 * using screenWidthDp.
 */
package app.screens

import androidx.media3.exoplayer.ExoPlayer

/**
 * BoxWithConstraints content that hosts the player's SurfaceView in an AndroidView.
 */
class PlayerBoxLambda(
    val player: ExoPlayer,
    val screenWidthDp: Float
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as V.G_2
        val changed = p3 as Int
        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            val playerChanged = composer.h(player)
            var surfaceViewFactory = composer.L()
            // A new factory is made only when composer.h(player) is true or composer.L returns
            // V.k_2.a.
            if (playerChanged || surfaceViewFactory === V.k_2.a) {
                surfaceViewFactory = PlayerSurfaceLambda(player, 1)
                composer.h0(surfaceViewFactory)
            }
            k1.l.b(
                surfaceViewFactory as (Any?) -> Any?, G.i_2.d(G.o0_2.c, screenWidthDp), null, composer, 0, 4
            )
        } else {
            composer.R()
        }
        return Unit
    }
}

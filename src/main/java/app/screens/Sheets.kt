/*
 * Holds the upload sheet's actions and small pieces of the prompt sheet and the video player. The
 * video and audio jobs only forward to sheetCloseJob with the same arguments. LastOptionAction
 * hides the sheet, marks an action in progress, and launches the file chooser with a MIME type
 * taken from the two options. It then starts the close job and clears the selection.
 */
package app.screens

import S.o1_2
import android.view.SurfaceHolder
import androidx.media3.exoplayer.ExoPlayer
import app.config.BottomSheetData
import app.web.WebAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sheet.BottomSheetController

/** Closes the sheet after a video capture was started. */
suspend fun videoPermissionJob(sheetState: o1_2, dataObject: WebAppContext, actionInProgress: V.Y_2<Boolean>) =
    sheetCloseJob(sheetState, dataObject, actionInProgress)

/** Closes the sheet after an audio recording was started. */
suspend fun audioPermissionJob(sheetState: o1_2, dataObject: WebAppContext, actionInProgress: V.Y_2<Boolean>) =
    sheetCloseJob(sheetState, dataObject, actionInProgress)

/**
 * The sheet's last button: picks a file from the device, of the kinds that the page accepts
 * (images for the camera option, videos for the video option).
 */
class LastOptionAction(
    val dataObject: WebAppContext,
    val coroutineScope: CoroutineScope,
    val sheetController: BottomSheetController,
    val actionInProgress: V.Y_2<Boolean>,
    val videoOption: V.V0_2<Boolean>,
    val cameraOption: V.V0_2<Boolean>,
    val sheetState: o1_2
) : () -> Unit {
    override fun invoke() {
        sheetController.hide()
        SplashState.setActionInProgress(actionInProgress, true)
        val type = when {
            cameraOption.value && !videoOption.value -> "image/*"
            videoOption.value && !cameraOption.value -> "video/*"
            else -> "*/*"
        }
        dataObject.fileChooser.fileLauncher.launch(type)
        // launch returns at once, so resetSelection and finishSelection run before sheetCloseJob
        // finishes.
        coroutineScope.launch { sheetCloseJob(sheetState, dataObject, actionInProgress) }
        sheetController.resetSelection()
        sheetController.finishSelection()
    }
}

/** Button texts of the prompt sheet: kind 0 the confirm button, kind 1 the dismiss button. */
class SheetButtonContent(val kind: Int, val sheetData: BottomSheetData) : (Any?, Any?, Any?) -> Any? {
    /**
     * Any kind other than 0 shows Dismiss.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        (composer as V.G_2).record("Text", if (kind == 0) "OK" else "Dismiss")
}

/** Hands the surface to the player while it exists. */
class PlayerSurfaceCallback(val player: ExoPlayer) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) = player.setVideoSurfaceHolder(holder)

    /**
     * Size changes need no action, because the player keeps the same holder.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    /**
     * ExoPlayer clears the surface only if this holder is the one it currently uses.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) = player.clearVideoSurfaceHolder(holder)
}

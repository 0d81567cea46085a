/*
 * Keeps the upload sheet's state as observable flags. show sets the three options and opens the
 * sheet; hide, resetSelection and finishSelection each clear a single flag.
 */
package sheet

import kotlinx.coroutines.flow.MutableStateFlow

/** Shows and hides the upload sheet and tracks what was picked in it. */
class BottomSheetController {
    val visible = V.Y_2(false)
    /** True while a choice is pending in the sheet. */
    val selecting = V.Y_2(false)
    val audioSelected = MutableStateFlow(false)
    val cameraOption = V.Y_2(false)
    val videoOption = V.Y_2(false)
    val audioOption = V.Y_2(false)

    /** Opens the sheet with the buttons of the given options. */
    fun show(camera: Boolean, video: Boolean, audio: Boolean) {
        cameraOption.value = camera
        videoOption.value = video
        audioOption.value = audio
        selecting.value = true
        // visible turns true last, after the options and selecting are already set.
        visible.value = true
    }

    /**
     * Hiding leaves selecting unchanged; only finishSelection clears it.
     */
    fun hide() { visible.value = false }

    fun resetSelection() { audioSelected.value = false }

    fun finishSelection() { selecting.value = false }
}

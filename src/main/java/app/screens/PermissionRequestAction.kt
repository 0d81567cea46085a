/*
 * Runs one bottom-sheet choice as a no-argument callback: action 0 launches capture with "image",
 * action 1 with "video", and any other value starts audio recording. Each branch hides the sheet,
 * sets the in-progress flag, and launches either capture or the permission request. It then starts
 * a follow-up coroutine with sheetState and the flag. Only the image and video branches reset and
 * finish the selection.
 */
package app.screens

import S.o1_2
import app.web.WebAppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sheet.BottomSheetController

import android.Manifest
import android.content.pm.PackageManager
import android.widget.Toast

class PermissionRequestAction(private val sheetController: BottomSheetController, private val dataObject: WebAppContext, private val coroutineScope: CoroutineScope, private val actionInProgress: V.Y_2<Boolean>, private val sheetState: o1_2, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (this.action) {
            0 -> {
                sheetController.hide()
                // The flag is set before anything is launched, so it is already true when the
                // follow-up coroutine starts; sheetCloseJob clears it only after sheetState.c()
                // returns.
                SplashState.setActionInProgress(actionInProgress, true)
                // The !! makes the action throw when no view is current; the view is used only for
                // its context in the permission check.
                val view = dataObject.currentView()!!

                // A granted permission launches capture directly. Otherwise CAMERA is requested first.
                if (v1.d_2.a(view.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    dataObject.fileChooser.captureLauncher.launch("image")
                } else {
                    dataObject.fileChooser.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
                coroutineScope.launch { sheetCloseJob(sheetState, dataObject, actionInProgress) }
                sheetController.hide()
                sheetController.resetSelection()
                sheetController.finishSelection()
            }
            1 -> {
                sheetController.hide()
                SplashState.setActionInProgress(actionInProgress, true)
                val view = dataObject.currentView()!!

                if (v1.d_2.a(view.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    dataObject.fileChooser.captureLauncher.launch("video")
                } else {
                    dataObject.fileChooser.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
                coroutineScope.launch { videoPermissionJob(sheetState, dataObject, actionInProgress) }
                sheetController.hide()
                sheetController.resetSelection()
                sheetController.finishSelection()
            }
            else -> {
                sheetController.hide()
                SplashState.setActionInProgress(actionInProgress, true)
                val view = dataObject.currentView()!!

                if (v1.d_2.a(view.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    // A failed audio launch still answers the pending file chooser callback with
                    // null, so the upload request gets a reply, and tells the user no recorder was
                    // found.
                    try {
                        dataObject.fileChooser.audioLauncher.launch("audio")
                    } catch (e: Exception) {
                        dataObject.fileChooser.filePathCallback?.onReceiveValue(null)
                        Toast.makeText(dataObject.context, "No voice recorder application found on device.", Toast.LENGTH_LONG).show()
                    }
                } else {
                    // Unlike the camera permission launcher, this one may be null, and then no
                    // permission request is made.
                    dataObject.fileChooser.audioPermissionLauncher?.launch(Manifest.permission.RECORD_AUDIO)
                }

                coroutineScope.launch { audioPermissionJob(sheetState, dataObject, actionInProgress) }
                sheetController.hide()
                sheetController.audioSelected.value = true
            }
        }
    }
}

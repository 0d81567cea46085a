/*
 * Drives the WebView file chooser, JavaScript confirm and custom-view callbacks of a started app
 * under Robolectric, then checks the sheets, launched activities and results they produce.
 * openSheet starts the app, waits out the splash, fixes the camera and microphone permissions,
 * registers fake handlers for the given intents and calls the chooser with the given accept types.
 * Whatever the page would receive lands in received. press clicks a label in the recorded
 * composition and idles the looper, so the click's effects are in place before the assertions read
 * state, the tree or the shadow activity.
 */
package app

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.SurfaceView
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import com.web2native.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SheetsTest {
    /**
     * Starts as an empty array rather than null, so a null here afterwards shows that the chooser
     * callback was answered with null.
     */
    private var received: Array<Uri>? = arrayOf()

    private fun openSheet(vararg types: String, granted: List<String> = emptyList(), apps: List<Intent> = emptyList()): MainActivity {
        // The 2000 ms idle lets the default splash end, so the main screen and its WebView exist
        // before the chooser is called.
        val activity = startApp().also { idle(2000) }
        // Denying both permissions before granting the requested ones means each call starts from
        // the same permission state, whatever earlier calls in the test granted.
        shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        shadowOf(activity.application).grantPermissions(*granted.toTypedArray())
        for (intent in apps) {
            // Each intent resolves to a fake activity whose package is built from the intent's
            // action. Without such an entry there is nothing to handle the intent, which the audio
            // case shows as the missing-recorder toast.
            val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "app.${intent.action}"; name = "A" } }
            shadowOf(activity.packageManager).addResolveInfoForIntent(intent, info)
        }
        // Only the accept types vary between calls. The mode, the disabled capture and the bare
        // Intent stay fixed, so the buttons depend on the types alone.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf(*types)
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        val webView = activity.state.webView()!!
        // The idle after the call runs the recomposition that shows the upload sheet.
        shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback { received = it }, params)
        idle()
        return activity
    }

    private fun MainActivity.press(label: String) {
        // The tree is the failure message, so a missing label prints what the screen held instead.
        assertTrue(tree(), composer.click(label))
        idle()
    }

    @Test
    fun fileInputOpensTheSheetWithTheButtonsThatApply() {
        // Image and video types give Camera, Video and Files but no Audio. An empty type on the
        // next line brings Audio in, so an empty type counts as accepting any kind.
        val tree = openSheet("image/*", "video/*").tree()
        assertTrue(tree, tree.contains("Text \"Choose an action\""))
        assertTrue(tree.contains("\"Camera\"") && tree.contains("\"Video\"") && tree.contains("\"Files\""))
        assertFalse(tree.contains("\"Audio\""))
        assertTrue(openSheet("").tree().contains("\"Audio\""))
    }

    @Test
    fun cameraAndVideoCaptureWhenGrantedElseAskForThePermission() {
        val apps = listOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Intent(MediaStore.ACTION_VIDEO_CAPTURE))
        // With CAMERA granted and both capture apps registered, Camera starts image capture at
        // once. It also clears both visible and selecting, which drops the sheet from the tree.
        var activity = openSheet("image/*", "video/*", granted = listOf(Manifest.permission.CAMERA), apps = apps)
        activity.press("Camera")
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertFalse(activity.state.sheetController.visible.value)
        assertFalse(activity.state.sheetController.selecting.value)
        assertFalse(activity.tree().contains("UploadSheet"))
        // A video-only chooser with the same grant makes Video start video capture.
        activity = openSheet("video/*", granted = listOf(Manifest.permission.CAMERA), apps = apps)
        activity.press("Video")
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        // Without the grant, Camera records a permission launch as "permission:" plus the name,
        // and the system request asks for CAMERA alone.
        activity = openSheet("image/*")
        activity.press("Camera")
        assertEquals(listOf("permission:" + Manifest.permission.CAMERA), activity.state.fileChooser.launched)
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
    }

    @Test
    fun audioRecordsOrReportsAMissingRecorderOrAsksForThePermission() {
        val record = MediaStore.Audio.Media.RECORD_SOUND_ACTION
        // With RECORD_AUDIO granted but no recorder registered, the page is answered with null and
        // the toast reports the missing recorder.
        var activity = openSheet("audio/*", granted = listOf(Manifest.permission.RECORD_AUDIO))
        activity.press("Audio")
        assertEquals(null, received)
        assertEquals("No voice recorder application found on device.", ShadowToast.getTextOfLatestToast())
        // Without the grant, the microphone permission is requested instead of recording.
        activity = openSheet("audio/*")
        activity.press("Audio")
        assertEquals(listOf("permission:" + Manifest.permission.RECORD_AUDIO), activity.state.fileChooser.launched)
        // With both the grant and a recorder present, the record action starts and audioSelected
        // is set.
        activity = openSheet("audio/*", granted = listOf(Manifest.permission.RECORD_AUDIO), apps = listOf(Intent(record)))
        activity.press("Audio")
        assertEquals(record, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertTrue(activity.state.sheetController.audioSelected.value)
    }

    @Test
    fun lastOptionPicksAFileOfTheAcceptedKind() {
        // The registered intent matches the action, type and openable category that Files launches
        // for an image-only chooser, so it resolves.
        val files = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        val activity = openSheet("image/*", apps = listOf(files))
        activity.press("Files")
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", intent.action to intent.type)
        assertFalse(activity.state.sheetController.visible.value)
    }

    @Test
    fun promptSheetShowsItsTextsAndAnswersThePage() {
        val activity = startApp().also { idle(2000) }
        val webView = activity.state.webView()!!
        val answers = ArrayList<String>()
        // OK is pressed with a message and Dismiss with a null message, so both answers and the
        // empty-message case are covered in one loop.
        for ((button, message) in listOf("OK" to "Leave?", "Dismiss" to null)) {
            val result = JsResult { if (it.result) answers.add("confirmed") }
            shadowOf(webView).webChromeClient.onJsConfirm(webView, "https://www.example.com/", message, result)
            idle()
            // The texts are the Text children of the sheet's Column in order: the WebView's title,
            // then the message, with null shown as an empty string.
            val texts = activity.composer.root.find("PromptSheet")!!.find("Column")!!.children.filter { it.kind == "Text" }
            assertEquals(listOf(webView.title, message ?: ""), texts.map { it.text })
            activity.press(button)
            assertFalse(activity.tree().contains("PromptSheet"))
            // A cancel is recorded only after the press. The expected confirmed-then-cancelled
            // list shows that OK confirms and Dismiss cancels.
            if (shadowOf(result).wasCancelled()) answers.add("cancelled")
        }
        assertEquals(listOf("confirmed", "cancelled"), answers)
    }

    @Test
    fun playerGetsTheSurfaceWhileItExists() {
        val activity = startApp().also { idle(2000) }
        val webView = activity.state.webView()!!
        // Null view and callback arguments are enough to create the player shown in the Player
        // node.
        shadowOf(webView).webChromeClient.onShowCustomView(null, null)
        idle()
        val player = activity.state.player.value!!
        val box = activity.composer.root.find("Player")!!.children.single().view as FrameLayout
        val surfaceView = box.getChildAt(0) as SurfaceView
        // The fake holder does not create or destroy a surface by itself, so the test fires its
        // callbacks by hand.
        val holder = shadowOf(surfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        assertTrue(player.surfaceHolder === holder)
        holder.callbacks.forEach { it.surfaceDestroyed(holder) }
        assertEquals(null, player.surfaceHolder)
        // Hiding the custom view releases the player that showing it created.
        shadowOf(webView).webChromeClient.onHideCustomView()
        assertTrue(player.isReleased)
    }
}

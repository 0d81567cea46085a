/*
 * Runs Robolectric JVM tests on the app's file, font and image helpers. Each test writes its input
 * to a fresh temp file from tmp() and then checks the file contents, the return value or the
 * exception type. Image bytes come from javax.imageio, so Android's decoder works on real PNG or
 * JPEG data. The application context is the only object the tests share.
 */
package lib

import android.content.res.*
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.ExifInterface
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.ui.ComponentHolder
import app.ui2.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.*

@RunWith(RobolectricTestRunner::class)
class FilesAndImagesTest {
    private val context = RuntimeEnvironment.getApplication()
    // Each call gives a new empty file in the JVM temp directory, and these tests never delete it.
    private fun tmp() = File.createTempFile("lib", null)

    // Encodes a blank RGB image of w by h pixels with ImageIO, so the bytes are a genuine encoded
    // file of the given format.
    private fun image(w: Int, h: Int, format: String = "png"): ByteArray = ByteArrayOutputStream()
        .also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB), format, it) }.toByteArray()

    @Test
    fun copyStreamReplacesTheFile() {
        val file = tmp().apply { writeText("old contents that are longer") }
        // These 3000 bytes count up and wrap past 127 into negative values, so every byte value
        // appears and the copy has to be byte-exact.
        val data = ByteArray(3000) { it.toByte() }
        assertTrue(copyStreamToFile(file, data.inputStream()))
        assertArrayEquals(data, file.readBytes())
        // This stream throws on its first read, and copyStreamToFile has to report false instead
        // of letting the IOException escape.
        val failing = object : InputStream() { override fun read(): Int = throw IOException("x") }
        assertFalse(copyStreamToFile(file, failing))
        // The parent of a temp file is a directory, which cannot be written as a file, so this
        // call also returns false.
        assertFalse(copyStreamToFile(file.parentFile!!, "a".byteInputStream()))
    }

    @Test
    fun copyResourceCopiesOrThrows() {
        val file = tmp()
        assertTrue(copyResourceToFile(file, context.resources, com.web2native.R.raw.splash_animation))
        val expected = context.resources.openRawResource(com.web2native.R.raw.splash_animation).readBytes()
        assertArrayEquals(expected, file.readBytes())
        // An id with no resource makes copyResourceToFile throw Resources.NotFoundException
        // instead of returning false, unlike the stream copy.
        assertThrows(Resources.NotFoundException::class.java) { copyResourceToFile(file, context.resources, 0x7f11ffff) }
    }

    @Test
    fun tempFontFilesAreNewFilesInTheCacheDir() {
        val first = createTempFontFile(context)!!
        val second = createTempFontFile(context)!!
        assertEquals(context.cacheDir, first.parentFile)
        // Each name ends in a per-call counter: the first file made here ends in -0 and the next
        // in -1, and the second file is created empty.
        assertTrue(first.name.startsWith(".font") && first.name.endsWith("-0"))
        assertTrue(second.name.endsWith("-1") && second.length() == 0L)
    }

    @Test
    fun mapsAFontFileAndGivesNullForAMissingOne() {
        val file = tmp().apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        val buffer = mapTypefaceFileToBuffer(context, Uri.fromFile(file))!!
        // The whole 5-byte file is mapped, so the capacity is 5 and index 2 holds the third byte,
        // 3.
        assertEquals(5, buffer.capacity())
        assertEquals(3.toByte(), buffer.get(2))
        // A path that does not exist gives null instead of an exception.
        assertNull(mapTypefaceFileToBuffer(context, Uri.fromFile(File(file.path + "-none"))))
    }

    @Test
    fun fontWeightAdjustmentIsAppliedOnlyWhenSet() {
        // Robolectric's default (legacy) typefaces keep no weight, so only the branches are checked.
        val config = Configuration().apply { fontWeightAdjustment = 300 }
        val base = Typeface.create(Typeface.DEFAULT, 400, true)
        assertNotNull(setFontWeightAdjustment(config, base))
        assertNull(setFontWeightAdjustment(config, null))
        // Both 0 and Int.MAX_VALUE, which is Android's FONT_WEIGHT_ADJUSTMENT_UNDEFINED, count as
        // no adjustment, so no typeface is made.
        for (none in listOf(0, Int.MAX_VALUE)) {
            config.fontWeightAdjustment = none
            assertNull(setFontWeightAdjustment(config, base))
        }
    }

    @Test
    fun typefaceResultsGoThroughExecutor() {
        val got = ArrayList<Any>()
        val callback = object : q5.m() {
            override fun onTypefaceRetrieved(typeface: Typeface) { got.add(typeface) }
            override fun onTypefaceRequestFailed(reason: Int) { got.add(reason) }
        }
        val holder = ComponentHolder(0, callback, E1.n_2())
        holder.onTypefaceResult(E1.h_2(Typeface.MONOSPACE))
        holder.onTypefaceResult(E1.h_2(-3))
        // Results go through the holder's executor, so nothing reaches the callback until the main
        // looper is idled. Then they arrive in posting order: the typeface first, then the failure
        // reason -3.
        assertTrue(got.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(Typeface.MONOSPACE, -3), got)
    }

    @Test
    fun imageLoaderLoadsAFile() {
        val loader = createImageLoader(context)
        val components = loader.b.s.components
        // The loader is built with exactly these three components, in this order.
        assertEquals(listOf(q3.g_2::class, q3.i_2::class, q3.o_2::class), components.map { it::class })
        val file = tmp().apply { writeBytes(image(30, 20)) }
        // Decoding a 30x20 PNG from a file request keeps its full size.
        val bitmap = loader.execute(p3.d_2(file))!!
        assertEquals(30 to 20, bitmap.width to bitmap.height)
    }

    @Test
    fun asFlowGivesEachStateAsAList() = runBlocking {
        val state = p3.p_2(listOf(1, 2))
        // A list value is emitted as it is, a single value as a one-element list and null as an
        // empty list. first() reads only the current state.
        assertEquals(listOf(1, 2), state.asFlow().first())
        state.value = "one"
        assertEquals(listOf("one"), state.asFlow().first())
        state.value = null
        assertEquals(emptyList<Any>(), state.asFlow().first())
    }

    @Test
    fun resourceNameOrIdLooksUpOnlyPackagedIds() {
        val request = s3.d_2(context)
        // According to these assertions, 0x00FFFFFF and negative ids come back as decimal strings
        // even with a null context. An id with no resource comes back the same way when there is a
        // context. 0x01000000 with a null context throws NullPointerException.
        assertEquals("com.web2native:drawable/fallback_image", getResourceNameOrId(request, com.web2native.R.drawable.fallback_image))
        assertEquals("16777215", getResourceNameOrId(s3.d_2(null), 0x00FFFFFF))
        assertEquals("-5", getResourceNameOrId(request, -5))
        assertEquals(0x7f0fff00.toString(), getResourceNameOrId(request, 0x7f0fff00))
        assertThrows(NullPointerException::class.java) { getResourceNameOrId(s3.d_2(null), 0x01000000) }
    }

    @Test
    fun decodeSamplesOrThrows() {
        val bytes = image(4000, 8)
        // The 4000-pixel-wide image with a limit of 1024 comes back a quarter as wide, 1000. A
        // limit of -1, or exactly 4000, leaves it 4000 wide.
        assertEquals(1000, bytes.decodeSampledBitmapFromByteArray(bytes.size, 1024).width)
        assertEquals(4000, bytes.decodeSampledBitmapFromByteArray(bytes.size, -1).width)
        assertEquals(4000, bytes.decodeSampledBitmapFromByteArray(bytes.size, 4000).width)
        // Robolectric's BitmapFactory shadow turns even junk bytes into a bitmap unless this is
        // switched off, so the failure path needs it.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false)
        val junk = "no image".toByteArray()
        val e = assertThrows(IllegalStateException::class.java) { junk.decodeSampledBitmapFromByteArray(junk.size, 100) }
        assertEquals("Could not decode image data", e.message)
    }

    @Test
    fun decodeAppliesTheExifRotation() {
        val file = tmp().apply { writeBytes(image(40, 10, "jpg")) }
        // Orientation 6 is the EXIF value for a 90-degree rotation, so the 40x10 JPEG has to
        // decode as 10x40.
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        val bitmap = file.readBytes().let { it.decodeSampledBitmapFromByteArray(it.size, -1) }
        assertEquals(10 to 40, bitmap.width to bitmap.height)
    }

    @Test
    fun createCacheChecksAgeAndDirectory() {
        val root = File(tmp().path + "-dir", "a/b")
        // createCache creates the missing directories a/b itself.
        val cache = createCache(5000, root.path)
        assertTrue(root.isDirectory)
        val written = cache.write("x".toByteArray())
        assertEquals(root, written.parentFile)
        // 259,200,000 ms is 72 hours, which is the age limit the cache gets for reads.
        assertEquals(259_200_000L, cache.agent.policy.usage.config.maxFileAgeForReadMillis)
        // A size of 2000 is refused before any directory is made, as the exists check below shows.
        assertThrows(IllegalArgumentException::class.java) { createCache(2000, File(root, "c").path) }
        assertFalse(File(root, "c").exists())
        val plain = tmp()
        // An existing regular file as the path gives IllegalArgumentException. A path beneath a
        // regular file, which cannot be created, gives IllegalStateException.
        assertThrows(IllegalArgumentException::class.java) { createCache(5000, plain.path) }
        assertThrows(IllegalStateException::class.java) { createCache(5000, File(plain, "sub").path) }
    }
}

// Pending: move to src/test/kotlin/com/dorvinia/genproject/ once EditorWrapper, ShareInfo and
// KMProjectManager are in the build (it passed against a minimal EditorWrapper).
package com.dorvinia.genproject

import android.app.Application
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.editor.ShareInfo
import com.lanlaza.dorvinia.wire.KMProto
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import com.lanlaza.nexeditorsdk.nexClip
import com.lanlaza.nexeditorsdk.nexEngine
import com.lanlaza.nexeditorsdk.nexProject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.DataInputStream
import java.io.File
import java.util.zip.ZipFile
import javax.imageio.ImageIO

/**
 * Builds a project of two images with background music on an engine, runs
 * KMProjectManager.genProjectFile, and opens the resulting zip. The first entry must start with a
 * magic int, version 1, the header fourcc and a length-prefixed KMProjectHeader. The contents/
 * entries must hold both image files byte for byte.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KMProjectFileTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Writes a black PNG 48 pixels high at the given width using ImageIO on the JVM; the two
     * widths give the images different bytes, so each one can be found in the zip.
     */
    private fun image(name: String, width: Int): File =
        File(context.cacheDir, name).also { ImageIO.write(BufferedImage(width, 48, BufferedImage.TYPE_INT_RGB), "png", it) }

    @Test
    fun projectFileHoldsHeaderAndBothImages() {
        nexApplicationConfig.createApp(context)
        val a = image("a.png", 64)
        val b = image("b.png", 32)
        val project = nexProject()
        project.add(nexClip.getSupportedClip(a.path))
        project.add(nexClip.getSupportedClip(b.path))
        // A 64-byte song file whose bytes count from 0 to 63, so its content is known.
        val song = File(context.cacheDir, "song.mp3").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        project.setBackgroundMusic(nexClip.getSupportedClip(song.path))
        // ShareInfo and genProjectFile receive no project directly, so the engine holding it is
        // placed on the cached EditorWrapper instance.
        EditorWrapper.cache.getInstance(context).engine = nexEngine(context).apply { setProject(project) }

        val info = ShareInfo(context)
        // runBlocking waits for the suspending export to finish and returns its Boolean result,
        // which must be true.
        assertTrue(runBlocking { KMProjectManager.genProjectFile(info) })

        val km = info.projectKine
        // The .km file is written under the external files dir, in KmProject.
        assertEquals(File(context.getExternalFilesDir(null), "KmProject"), km.parentFile)
        ZipFile(km).use { zip ->
            val entries = zip.entries().toList()
            DataInputStream(zip.getInputStream(entries[0])).use { head ->
                assertEquals(0xF34B4DEA.toInt(), head.readInt())
                assertEquals(1, head.readInt())
                assertEquals(KMProjectManager.HEADER_FOURCC, head.readInt())
                // The next int is the header's byte length, and exactly that many bytes are
                // decoded as a KMProjectHeader.
                val header = KMProto.KMProjectHeader.ADAPTER.decode(ByteArray(head.readInt()).also { head.readFully(it) })
                // The two image clips together are expected to give a total play time of 6000 ms.
                assertEquals(6000, header.total_play_time)
                assertEquals(KMProto.Platform.PLATFORM_ANDROID, header.saved_on_platform)
            }
            // Entries under contents/ hold the copied media; their order is not fixed, so the
            // images are matched with any().
            val contents = entries.filter { it.name.startsWith("contents/") }.map { e -> zip.getInputStream(e).use { it.readBytes() } }
            assertEquals(3, contents.size) // both images and the song
            assertTrue(contents.any { it.contentEquals(a.readBytes()) })
            assertTrue(contents.any { it.contentEquals(b.readBytes()) })
        }
    }
}

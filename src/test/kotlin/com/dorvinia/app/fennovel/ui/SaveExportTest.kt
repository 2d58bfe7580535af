package com.dorvinia.app.fennovel.ui

import android.graphics.Bitmap
import android.os.Environment
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.save.SaveViewModel
import com.lanlaza.nexeditorsdk.nexClip
import com.lanlaza.nexeditorsdk.nexProject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
// Drives SaveViewModel directly: SaveActivity closes itself on the placeholder integrity resource.
class SaveExportTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val editor get() = EditorWrapper.getInstance(app)

    private fun twoClipProject() {
        editor.initSdk()
        val engine = editor.engine ?: editor.createEngine().also { editor.engine = it }
        val project = nexProject()
        for (name in listOf("a.png", "b.png")) {
            val file = File(app.cacheDir, name)
            ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file)
            project.add(nexClip.getSupportedClip(file.path))
        }
        engine.setProject(project)
        engine.setEventHandler(editor.eventHandler)
    }

    private fun saveModel() = SaveViewModel(app).also { it.mBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888) }

    @Test
    fun tooLittleFreeSpaceExportsNothing() {
        twoClipProject()
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 1, 1)
        val vm = saveModel()
        val before = editor.getOutputPath()
        vm.updateQualityInfo(SaveViewModel.Quality.HIGH)
        assertEquals(18874368, editor.bitrate)
        vm.startExport()

        assertEquals(SaveViewModel.ErrorInfo.NO_FREE_MEMORY, vm.errorInfo.value)
        assertFalse(editor.isExporting())
        assertEquals(before, editor.getOutputPath())
    }
}

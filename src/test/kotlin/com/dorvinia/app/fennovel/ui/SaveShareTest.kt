// The export writes through the writefd://
// descriptor of ContentPathResolver (TorvaLor stand-in), into the test's MediaStore provider.
package com.dorvinia.app.fennovel.ui

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.save.SaveActivity
import com.dorvinia.app.fennovel.ui.save.SaveViewModel
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.dorvinia.app.fennovel.ui.splash.FakeMediaStore
import app.fennovel.template.TemplateConfig
import org.junit.Before
import com.lanlaza.nexeditorsdk.nexClip
import com.lanlaza.nexeditorsdk.nexProject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class SaveShareTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val editor get() = EditorWrapper.getInstance(app)

    @Before
    fun mediaStore() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }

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

    @Test
    fun highQualityExportPublishesTheVideo() {
        twoClipProject()
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 shl 20, 1 shl 20, 1 shl 20)
        val vm = saveModel()
        val progress = ArrayList<Int>()
        vm.progress.observeForever { if (it != null) progress.add(it) }
        vm.qualityLiveData.value = SaveViewModel.Quality.HIGH
        vm.updateQualityInfo(SaveViewModel.Quality.HIGH)
        assertEquals(18874368, editor.bitrate)
        assertEquals(1920 to 1080, editor.previewWidth to editor.previewHeight)

        vm.startExport()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertTrue(progress.contains(100))
        assertEquals(EditorWrapper.ExportStatus.EXPORT_ENDED, editor.exportStatus)
        val uri = Uri.parse(editor.getOutputPath())
        app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.IS_PENDING), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0) in setOf("0", "false"))
        }
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { it.readBytes().isNotEmpty() })
    }

    private fun startSave() = Robolectric.buildActivity(SaveActivity::class.java,
        Intent(app, SaveActivity::class.java).putExtra("caputured_frame_bitmap", frame())
            .putExtra("selected_activity", "MainActivity")).setup().get()

    @Test
    fun saveScreenClosesOnThePlaceholderWatermark() {
        assertTrue(startSave().isFinishing)
    }

    @Test
    fun lowQualityButtonChoosesTheLowExportSettings() {
        val activity = startSave()
        activity.binding.btnLowQaulity.performClick()
        assertEquals(SaveViewModel.Quality.LOW, activity.viewModel.qualityLiveData.value)
        assertEquals(7864320, editor.bitrate)
        assertEquals(1280 to 720, editor.previewWidth to editor.previewHeight)
    }

    private fun frame(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it)
    }.toByteArray()

    private fun exportedFile(): File {
        val file = File(app.getExternalFilesDir(null), "FennoVel_test.mp4").apply { writeBytes(ByteArray(64)) }
        EditorWrapper::class.java.getDeclaredField("outputPath").apply { isAccessible = true }.set(editor, file.path)
        return file
    }

    private fun startShare() = Robolectric.buildActivity(ShareActivity::class.java,
        Intent(app, ShareActivity::class.java).putExtra("caputured_frame_bitmap", frame())).setup()

    @Test
    fun shareScreenPlaysTheVideoAndMoreSendsIt() {
        val file = exportedFile()
        val activity = startShare().get()
        // The thumbnail opens the player: the card zooms and the video starts.
        activity.binding.thumbnailView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(file.path, shadowOf(activity.binding.shareVideoView).videoPath)

        activity.binding.moreShareButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.parse(file.path), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }

    private fun savedVideos(n: Int) = repeat(n) {
        app.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "FennoVel_$it.mp4")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/FennoVel/")
        })
    }

    private fun prompt(activity: ShareActivity) =
        activity.supportFragmentManager.findFragmentByTag("FennoVelCommonMsgDialog")

    @Test
    fun threeSavedVideosPromptForAReviewUntilNeverShow() {
        exportedFile()
        savedVideos(3)
        val first = startShare().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(prompt(first))

        first.reviewPopup.viewModel!!.negativeClickListener!!.onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(prompt(first))
        assertTrue(first.getSharedPreferences(first.packageName + "_preferences", 0)
            .getBoolean(TemplateConfig.prefNeverShowReviewKey, false))
        val second = startShare().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(prompt(second))
    }

    @Test
    fun thePrimaryButtonPutsThePromptOffForThirtyDays() {
        exportedFile()
        savedVideos(3)
        val activity = startShare().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.reviewPopup.viewModel!!.positiveClickListener!!.onClick(null)
        // The next-review date is a day count, as the prompt's check reads it.
        assertEquals(java.util.Date().time / 86400000L + 30, activity.getSharedPreferences(activity.packageName + "_preferences", 0)
            .getLong(TemplateConfig.prefNextReviewDateKey, 0L))
    }

    @Test
    fun twoSavedVideosDoNotPrompt() {
        exportedFile()
        savedVideos(2)
        val activity = startShare().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(prompt(activity))
    }

    @Test
    fun emptyOutputPathFinishesTheShareScreen() {
        EditorWrapper::class.java.getDeclaredField("outputPath").apply { isAccessible = true }.set(editor, null)
        assertTrue(startShare().get().isFinishing)
    }
}

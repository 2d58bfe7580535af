// The export writes through the writefd://
// descriptor of ContentPathResolver (TorvaLor stand-in), into the test's MediaStore provider.
package com.dorvinia.app.fennovel.ui

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.databinding.MainActivityBinding
import app.databinding.ShareDialogBinding
import app.fennovel.template.BaseActivity
import com.dorvinia.app.fennovel.ui.gallery.settle
import com.dorvinia.app.fennovel.ui.gallery.videoEditorOnAClip
import com.dorvinia.app.fennovel.ui.home.HomeActivity
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.main.SwipeGestureListener
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainSwipeListener
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel
import com.dorvinia.app.fennovel.common.utility.FennoVelCommonMsgDialog
import android.media.MediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.save.SaveActivity
import com.dorvinia.app.fennovel.ui.save.SaveViewModel
import com.dorvinia.app.fennovel.ui.share.ShareActivity
import com.dorvinia.app.fennovel.tiktokapi.TikTokEntryActivity
import com.bytedance.sdk.open.aweme.share.Share
import com.dorvinia.app.fennovel.ui.splash.FakeMediaStore
import app.fennovel.template.TemplateConfig
import org.junit.Before
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import com.lanlaza.nexeditorsdk.nexClip
import com.lanlaza.nexeditorsdk.nexProject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
    /**
     * Both getters are re-read on every access; `editor` returns the one `EditorWrapper` instance,
     * whose state carries over between tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val editor get() = EditorWrapper.getInstance(app)

    @Before
    fun mediaStore() {
        // Routes every `contentResolver` call for the MediaStore authority to the test provider,
        // so exports and inserted media land in it.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // No my-music song left chosen by an earlier test (the editor is a singleton): the templates' own music plays.
        editor.apply { musicState = null; setMyMusicMode(false) }
    }

    private fun twoClipProject() {
        // The SDK is initialised before an engine is reused or created. The first created engine
        // is stored on the wrapper so that later calls share it.
        editor.initSdk()
        val engine = editor.engine ?: editor.createEngine().also { editor.engine = it }
        val project = nexProject()
        for (name in listOf("a.png", "b.png")) {
            val file = File(app.cacheDir, name)
            ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file)
            project.add(nexClip.getSupportedClip(file.path))
        }
        engine.setProject(project)
        // The wrapper's own handler receives the engine events, so export progress and status
        // reach `EditorWrapper` and the Save view model.
        engine.setEventHandler(editor.eventHandler)
    }

    /**
     * Save's view model reads `mBitmap` during export, so each model gets a small bitmap of its
     * own.
     */
    private fun saveModel() = SaveViewModel(app).also { it.mBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888) }

    @Test
    fun tooLittleFreeSpaceExportsNothing() {
        twoClipProject()
        // Arguments are total, free and available blocks, so only a single block is available,
        // which is too little for any export.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 1, 1)
        val vm = saveModel()
        val before = editor.getOutputPath()
        vm.updateQualityInfo(SaveViewModel.Quality.HIGH)
        assertEquals(18874368, editor.bitrate)
        vm.startExport()

        assertEquals(SaveViewModel.ErrorInfo.NO_FREE_MEMORY, vm.errorInfo.value)
        assertFalse(editor.isExporting())
        // An export refused for space must leave the output path as it was before the attempt.
        assertEquals(before, editor.getOutputPath())
    }

    @Test
    fun highQualityExportPublishesTheVideo() {
        twoClipProject()
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 shl 20, 1 shl 20, 1 shl 20)
        val vm = saveModel()
        val progress = ArrayList<Int>()
        // `observeForever` needs no lifecycle owner, so every non-null progress value posted
        // during the export is collected.
        vm.progress.observeForever { if (it != null) progress.add(it) }
        // The quality is set both as the observed value and through `updateQualityInfo`, which is
        // where bitrate and output size get set.
        vm.qualityLiveData.value = SaveViewModel.Quality.HIGH
        vm.updateQualityInfo(SaveViewModel.Quality.HIGH)
        assertEquals(18874368, editor.bitrate)
        assertEquals(1920 to 1080, editor.previewWidth to editor.previewHeight)

        vm.startExport()
        // Five simulated seconds let the export run to its done callback and let the result be
        // published.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertTrue(progress.contains(100))
        assertEquals(EditorWrapper.ExportStatus.EXPORT_ENDED, editor.exportStatus)
        val uri = Uri.parse(editor.getOutputPath())
        app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.IS_PENDING), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            // The pending flag is read as a string, and either "0" or "false" counts as published,
            // because the provider may store the value as a number or as a boolean.
            assertTrue(it.getString(0) in setOf("0", "false"))
        }
        // The published URI must open and contain the exported bytes, not an empty placeholder.
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { it.readBytes().isNotEmpty() })
    }

    /**
     * `setup()` takes Save through create, start and resume with a JPEG frame and the name of the
     * editor it came from.
     */
    private fun startSave() = Robolectric.buildActivity(SaveActivity::class.java,
        Intent(app, SaveActivity::class.java).putExtra("caputured_frame_bitmap", frame())
            .putExtra("selected_activity", "MainActivity")).setup().get()

    @Test
    fun saveScreenClosesOnThePlaceholderWatermark() {
        // With only these extras, the test expects Save to be finishing already when setup
        // returns.
        assertTrue(startSave().isFinishing)
    }

    @Test
    fun lowQualityButtonChoosesTheLowExportSettings() {
        val activity = startSave()
        // The Low button must update the view model's quality, the wrapper's bitrate and the
        // 1280×720 output size together.
        activity.binding.btnLowQaulity.performClick()
        assertEquals(SaveViewModel.Quality.LOW, activity.viewModel.qualityLiveData.value)
        assertEquals(7864320, editor.bitrate)
        assertEquals(1280 to 720, editor.previewWidth to editor.previewHeight)
        // The size estimate reads as the number, a space and its unit.
        assertTrue(activity.viewModel.message.value, Regex("Estimated size: \\d+ MB").matches(activity.viewModel.message.value!!))
    }

    /**
     * Encodes a 16×9 bitmap as JPEG bytes at quality 80, which is the form in which the editors
     * pass the captured frame.
     */
    private fun frame(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it)
    }.toByteArray()

    /**
     * Returns the controller rather than the activity, so callers choose when to call `get()`.
     */
    private fun startShare() = Robolectric.buildActivity(ShareActivity::class.java,
        Intent(app, ShareActivity::class.java).putExtra("caputured_frame_bitmap", frame())).setup()

    /** n exports through Save's view model, each published to the MediaStore as the app writes it. */
    private fun savedVideos(n: Int) {
        twoClipProject()
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 shl 20, 1 shl 20, 1 shl 20)
        // Each round uses a fresh view model at Low quality and idles 5 s, so each export finishes
        // before the next one starts.
        repeat(n) {
            saveModel().apply { updateQualityInfo(SaveViewModel.Quality.LOW) }.startExport()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        }
    }

    /**
     * Returns null whenever the review dialog is not currently added under its tag.
     */
    private fun prompt(activity: ShareActivity) =
        activity.supportFragmentManager.findFragmentByTag("FennoVelCommonMsgDialog")

    @Test
    fun threeSavedVideosPromptForAReviewUntilNeverShow() {
        savedVideos(3)
        val first = startShare().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(prompt(first))

        // The negative choice must dismiss the dialog and store the never-show flag. A second
        // Share screen reads that flag and shows no prompt.
        first.reviewPopup.viewModel!!.negativeClickListener!!.onClick(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(prompt(first))
        // The key is read from the file named after the package plus `_preferences`, opened in
        // private mode (0).
        assertTrue(first.getSharedPreferences(first.packageName + "_preferences", 0)
            .getBoolean(TemplateConfig.prefNeverShowReviewKey, false))
        val second = startShare().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(prompt(second))
    }

    @Test
    fun thePrimaryButtonPutsThePromptOffForThirtyDays() {
        savedVideos(3)
        val activity = startShare().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button defers the prompt instead of stopping it for good. For example, if
        // today is epoch day 20000, the stored date must be 20030.
        activity.reviewPopup.viewModel!!.positiveClickListener!!.onClick(null)
        // The next-review date is a day count, as the prompt's check reads it.
        assertEquals(java.util.Date().time / 86400000L + 30, activity.getSharedPreferences(activity.packageName + "_preferences", 0)
            .getLong(TemplateConfig.prefNextReviewDateKey, 0L))
    }

    @Test
    fun twoSavedVideosDoNotPrompt() {
        // Two saved videos are one too few for the prompt.
        savedVideos(2)
        val activity = startShare().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(prompt(activity))
    }

    @Test
    fun rateNowOpensTheStoreAndStopsThePrompt() {
        savedVideos(3)
        val activity = startShare().get()
        shadowOf(Looper.getMainLooper()).idle()
        (prompt(activity) as FennoVelCommonMsgDialog).binding.thirdButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // `nextStartedActivity` removes the intent it returns, so each read gets the next screen
        // started, in order.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link is built from the package name, so it points at this app's own listing.
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        assertTrue(activity.getSharedPreferences(activity.packageName + "_preferences", 0)
            .getBoolean(TemplateConfig.prefNeverShowReviewKey, false))
        assertNull(prompt(activity))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [activity] starts a screen (the editors capture their frame on a worker thread). */
    private fun nextStarted(activity: Activity): Intent {
        var started: Intent? = null
        // The intent is held in `started` because reading `nextStartedActivity` a second time
        // would consume the next one.
        settle { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /**
     * Triggers the editor's Save by calling its select listener directly with a null view.
     */
    private fun editorSave(editor: Activity) =
        ((editor as BaseActivity).viewModel as MainActivityOpenViewModel).selectClickListener.onClick(null)

    /**
     * The editor's Save captures a frame and opens Save, which (behind the integrity check) shows
     * that frame, exports at the chosen quality and goes on to Share; then Share plays the video,
     * sends it, goes Home on Done and back to the editor on close, whose Save then opens Share again.
     */
    private fun saveAndShareFrom(editor: ActivityController<out Activity>, name: String, swipeLeft: () -> Unit) {
        // Enough space is registered for the high-quality exports in this flow.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 shl 20, 1 shl 20, 1 shl 20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the photo editor takes no Save in its first 2 s
        editorSave(editor.get())
        val toSave = nextStarted(editor.get())
        assertEquals(SaveActivity::class.java.name, toSave.component!!.className)
        // The captured frame is kept so that later steps can check it reaches Share, both directly
        // and via Save, unchanged.
        val frame = toSave.getByteArrayExtra("caputured_frame_bitmap")!!
        val save = Robolectric.buildActivity(SaveActivity::class.java, toSave).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, save.binding.exportImg.visibility)
        assertEquals(537, (save.binding.exportImg.drawable as BitmapDrawable).bitmap.width)
        val controls = with(save.binding) { listOf(btnLowQaulity, btnMediumQaulity, btnHighQaulity, index) }
        // The three quality buttons and the action button must read Low, Medium, High and Save, in
        // that order.
        assertEquals(listOf("Low", "Medium", "High", "Save"), controls.map { it.text.toString() })
        save.binding.btnHighQaulity.performClick()
        save.binding.index.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // While the export runs, the action button reads Stop.
        assertEquals("Stop", save.binding.index.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // Once the export has ended, Save starts Share, carrying the editor's name and the same
        // frame bytes.
        val toShare = shadowOf(save).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, toShare.component!!.className)
        assertEquals(name, toShare.getStringExtra("selected_activity"))
        assertArrayEquals(frame, toShare.getByteArrayExtra("caputured_frame_bitmap"))
        val share = Robolectric.buildActivity(ShareActivity::class.java, toShare).setup().get()
        // The output location is read once, to compare it with what the player shows, what gets
        // shared and the output of the later re-export.
        val output = this.editor.getOutputPath()
        share.binding.thumbnailView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Tapping the thumbnail must load the exported output into the share screen's video view.
        assertEquals(output, shadowOf(share.binding.shareVideoView).videoPath)
        // A tap on the playing video pauses it; the player's controls (back to the card, seek bar) show.
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // A down and an up at the same point and time form a single tap on the video view.
            share.binding.shareVideoView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 5f, 5f, 0))
        idle()
        assertTrue(share.binding.playButton.isShown && share.binding.seekBar.isShown)
        share.binding.moreShareButton.performClick()
        idle()
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent, which must carry the exported URI as its
        // stream.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(Uri.parse(output), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        (share.binding as ShareDialogBinding).doneButton.performClick()
        // Done leads to Home, while close (next) leads back to the editor marked as coming from
        // Share.
        assertEquals(HomeActivity::class.java.name, shadowOf(share).nextStartedActivity.component!!.className)
        (share.binding as ShareDialogBinding).closeButton.performClick()
        val back = shadowOf(share).nextStartedActivity
        // Only the last segment of the short class name is compared, so it matches the plain
        // activity name passed in.
        assertEquals(name, back.component!!.shortClassName.substringAfterLast('.'))
        assertTrue(back.getBooleanExtra("called_from_share", false))

        // Delivers the return from Share to the same editor instance. With nothing changed, Save
        // then goes straight to Share with the old frame.
        editor.newIntent(back)
        idle()
        editorSave(editor.get())
        val again = nextStarted(editor.get())
        assertEquals(ShareActivity::class.java.name, again.component!!.className)
        assertArrayEquals(frame, again.getByteArrayExtra("caputured_frame_bitmap"))

        // After a template change Save opens the Save screen, which exports the new template.
        swipeLeft(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The template chosen after the swipe is read from the editor's view model, to check it
        // against the project's music path.
        val template = ((editor.get() as BaseActivity).viewModel as MainActivityOpenViewModel).selectedItem.value!!.id
        editorSave(editor.get())
        val toSaveNew = nextStarted(editor.get())
        assertEquals(SaveActivity::class.java.name, toSaveNew.component!!.className)
        val saveNew = Robolectric.buildActivity(SaveActivity::class.java, toSaveNew).setup().get()
        saveNew.binding.index.performClick()
        // The test expects the re-export's project to use the new template's id as its background
        // music path.
        assertEquals(template, this.editor.engine!!.project.backgroundMusic.path)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // A new export must produce a new output, not reuse the earlier one.
        assertTrue(this.editor.getOutputPath() != output)
        assertEquals(ShareActivity::class.java.name, shadowOf(saveNew).nextStartedActivity.component!!.className)
    }

    /** A photo or clip as the galleries hand it over: a MediaStore content URI. */
    private fun media(name: String, type: String, collection: Uri): Uri {
        // Adds a row to the test MediaStore under the given collection, named and typed as given.
        val uri = app.contentResolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name); put(MediaStore.MediaColumns.MIME_TYPE, type) })!!
        // JPEG bytes are written even for the video clip; that test supplies the clip's duration
        // and size separately through the metadata shadow.
        app.contentResolver.openOutputStream(uri)!!.use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return uri
    }

    private fun photo(name: String) = media(name, "image/jpeg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

    @Test
    fun thePhotoEditorsSaveEndsOnShare() {
        EditorWrapper.getInstance(app)
        // Both photos are handed over as content URIs in the same extra that the galleries use.
        val intent = Intent(app, MainActivity::class.java).putParcelableArrayListExtra("intent_path", arrayListOf(photo("a.jpg"), photo("b.jpg")))
        val editor = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
        // The swipe is supplied as a lambda because each editor has its own swipe listener class.
        saveAndShareFrom(editor, "MainActivity") { SwipeGestureListener(editor.get()).onSwipeLeft() }
    }

    /** A turn reaches the photo editor's handler: in 16:9 its bars hide in landscape and show in portrait, template kept. */
    @Test
    fun aTurnKeepsThePhotoEditorAndIn16By9HidesItsBarsInLandscape() {
        nexApplicationConfig.setAspectMode(1)
        val intent = Intent(app, MainActivity::class.java).putParcelableArrayListExtra("intent_path", arrayListOf(photo("a.jpg"), photo("b.jpg")))
        val editor = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
        val screen = editor.get()
        val music = this.editor.engine!!.project.backgroundMusic.path
        // Each turn is paired with the toolbar visibility that should follow it: hidden in
        // landscape, shown in portrait.
        for ((turn, bars) in listOf("+land" to View.GONE, "+port" to View.VISIBLE)) {
            // Changes the qualifier and dispatches the configuration change to the running
            // activity.
            RuntimeEnvironment.setQualifiers(turn); editor.configurationChange()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The same instance after the change shows the activity handled the turn itself
            // instead of being recreated.
            assertSame(screen, editor.get())
            assertEquals(bars, (screen.binding as MainActivityBinding).toolbarLayout.visibility)
            // An unchanged background music path shows the template was kept across the turn.
            assertEquals(music, this.editor.engine!!.project.backgroundMusic.path)
        }
    }

    @Test
    fun theVideoEditorsSaveEndsOnShare() {
        EditorWrapper.getInstance(app)
        val clip = media("clip.mp4", "video/mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        // The retriever shadow answers by the URI string, so the editor sees a 45000 ms clip at
        // 1920×1080 without decoding the file.
        ShadowMediaMetadataRetriever.addMetadata(clip.toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "45000")
        ShadowMediaMetadataRetriever.addMetadata(clip.toString(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920")
        ShadowMediaMetadataRetriever.addMetadata(clip.toString(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080")
        val intent = Intent(app, VideoMainActivity::class.java).putParcelableArrayListExtra("intent_path", arrayListOf(MediaItem(clip, 0, clip, 45000, 1)))
        val editor = Robolectric.buildActivity(VideoMainActivity::class.java, intent).setup().also { idle() }
        saveAndShareFrom(editor, "VideoMainActivity") { VideoMainSwipeListener(editor.get()).onSwipeLeft() }
    }

    /** Back from Share, a new trim end alone (as the end handle's drag gives it) makes Save export again. */
    @Test
    fun aNewTrimEndAfterShareMakesTheVideoEditorsSaveExportAgain() {
        EditorWrapper.getInstance(app)
        val editor = videoEditorOnAClip(45000)
        // Simulates the return from Share, the state in which an unchanged project would go
        // straight back to Share.
        editor.newIntent(Intent(app, VideoMainActivity::class.java).putExtra("called_from_share", true))
        idle()
        val model = editor.get().viewModel as VideoMainViewModel
        val clip = this.editor.project.getClip(0, true)!!.videoClipEdit
        // Keeps the start and moves only the end 1000 ms earlier; for example, a 0–45000 trim
        // becomes 0–44000.
        model.updateSelection(clip.startTrimTime, clip.endTrimTime - 1000)
        editorSave(editor.get())
        // The changed trim must send Save to the Save screen for a new export, not to Share.
        assertEquals(SaveActivity::class.java.name, nextStarted(editor.get()).component!!.className)
    }

    @Test
    fun backDuringTheExportStopsItWithoutAFailure() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 shl 20, 1 shl 20, 1 shl 20)
        val save = startSave()
        // Save is started first, and the engine and project are set up afterwards for its export.
        twoClipProject() // the first screen of a run starts the engine
        save.binding.index.performClick()
        assertTrue(editor.isExporting())
        // The pending output URI is kept so that the test can check the row is gone after the
        // stop.
        val pending = editor.getOutputPath()
        save.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        assertFalse(editor.isExporting())
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(true, save.viewModel.isFinished.value)
        assertEquals("Save", save.binding.index.text.toString())
        assertNull(shadowOf(save).nextStartedActivity)
        // The stopped export's row must be removed from the test MediaStore, leaving no rows for
        // that URI.
        app.contentResolver.query(Uri.parse(pending), null, null, null, null)!!.use { assertEquals(0, it.count) }
    }

    @Test
    fun emptyOutputPathFinishesTheShareScreen() {
        // Sets the wrapper's private `outputPath` field to null through reflection, so Share
        // starts with no output.
        EditorWrapper::class.java.getDeclaredField("outputPath").apply { isAccessible = true }.set(editor, null)
        assertTrue(startShare().get().isFinishing)
    }

    /** TikTok hands its share result back through the entry screen, which logs it and closes. */
    @Test
    fun tikToksShareResultClosesItsEntryScreen() {
        // The result intent carries the share response type and error code 0. The test expects the
        // entry screen to be finishing right after setup.
        val result = Intent().putExtra(Share.Response.KEY_TYPE, 4).putExtra(Share.Response.KEY_ERROR_CODE, 0)
        assertTrue(Robolectric.buildActivity(TikTokEntryActivity::class.java, result).setup().get().isFinishing)
    }
}

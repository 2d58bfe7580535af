package com.dorvinia.app.fennovel.ui.main

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.databinding.MainBinding
import app.main.MainViewModel
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.gallery.GalleryMediaStore
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel
import com.dorvinia.app.fennovel.ui.video.main.timeline.TimelineView
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A made-up photo as the gallery hands it over: a MediaStore content URI (the first launch wipes cacheDir). */
    private fun image(name: String): Uri {
        val file = File(app.filesDir, name)
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put("_data", file.path) })!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun photoEditor(): MainActivity {
        EditorWrapper.getInstance(app)
        Robolectric.setupContentProvider(GalleryMediaStore::class.java, MediaStore.AUTHORITY)
        val intent = Intent(app, MainActivity::class.java)
            .putParcelableArrayListExtra("intent_path", arrayListOf(image("a.jpg"), image("b.jpg")))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun twoPhotosShowTheFirstTemplateAndASwipeMovesOn() {
        val activity = photoEditor()
        val vm = activity.viewModel as MainViewModel
        assertEquals(0, vm.selectedItem.value!!.position)
        assertEquals(2, EditorWrapper.getInstance(app).engine!!.project.getTotalClipCount(true))
        SwipeGestureListener(activity).onSwipeLeft()
        idle()
        assertEquals(1, vm.selectedItem.value!!.position)
    }

    @Test
    fun playThenPauseChangesThePlayState() {
        val activity = photoEditor()
        val vm = activity.viewModel as MainViewModel
        val tap = SwipeGestureListener(activity)
        tap.onSingleTap(); idle()
        val first = vm.playing.value
        tap.onSingleTap(); idle()
        assertNotEquals(first, vm.playing.value)
    }

    @Test
    fun theAspectButtonCyclesTheThreeRatios() {
        val activity = photoEditor()
        // The binding wires its aspect cycle (click index 7) to the view it names shuffleButton.
        val button = (activity.binding as app.databinding.MainActivityBinding).shuffleButton
        val seen = (1..3).map { button.performClick(); idle(); nexApplicationConfig.getAspectMode() }
        assertEquals(setOf(1, 2, 3), seen.toSet())
    }

    @Test
    fun oneVideoGetsATrimOfAtMost30sAndAGripDragChangesIt() {
        EditorWrapper.getInstance(app)
        val clip = Uri.fromFile(File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(64)) })
        // The clip's metadata as the engine stand-in reads it (path and file uri).
        for (source in listOf(clip.path!!, clip.toString())) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "45000")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080")
        }
        val intent = Intent(app, VideoMainActivity::class.java)
            .putParcelableArrayListExtra("intent_path", arrayListOf(MediaItem(clip, 0, clip, 45_000, 1)))
        val activity = Robolectric.buildActivity(VideoMainActivity::class.java, intent).setup().get()
        idle()
        // The editor pads its layout by the system bars.
        ViewCompat.dispatchApplyWindowInsets(activity.binding.root, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 40, 0, 60)).build())
        assertEquals(60, (activity.binding as MainBinding).rootLayout.paddingBottom)
        val vm = activity.viewModel as VideoMainViewModel
        val edit = vm.editor.project.getClip(0, true).videoClipEdit
        val trim = edit.endTrimTime - edit.startTrimTime
        assertTrue(trim in 1..30_000)
        val timeline = (activity.binding as MainBinding).includedBar.timeline
        timeline.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        timeline.layout(0, 0, 1080, 200)
        timeline.draw(Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)))
        // Only the centre grip (the selection body) starts a trim drag; the side grips map to None.
        val grip = timeline.hitRects.first { it.part == TimelineView.GripPart.CENTER.ordinal }
        val x = (grip.left + grip.right) / 2f
        val y = (grip.top + grip.bottom) / 2f
        val t = SystemClock.uptimeMillis()
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 120, y, 0))
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 120, y, 0))
        idle()
        val after = vm.editor.project.getClip(0, true).videoClipEdit
        assertNotEquals(trim to 0, (after.endTrimTime - after.startTrimTime) to after.startTrimTime)
    }
}

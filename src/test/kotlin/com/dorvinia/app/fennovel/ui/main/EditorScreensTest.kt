/*
 * Drives the photo and video editors end to end under Robolectric. Before each test,
 * GalleryMediaStore becomes the MediaStore provider, permissions are granted, and the singleton
 * EditorWrapper's my-music state is cleared. Helpers insert JPEG-backed rows and clips with shadow
 * metadata, then walk Home, the picker and Next into an editor, much as a user would. Tests
 * compare the project's clip starts with those read by reflection from the engine, across template
 * swipes and taps. They also cover play and pause, seeking, aspect cycling, the bottom panel, the
 * my-music option bar, the empty-launch error dialog, and the video picker's single pick, insets
 * and timeline trim drag.
 */
package com.dorvinia.app.fennovel.ui.main

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.test.platform.app.InstrumentationRegistry
import app.databinding.GalleryToolbarBinding
import app.databinding.MainActivityBinding
import app.databinding.MainBinding
import app.databinding.VideoGalleryBaseBinding
import app.databinding.mymusicOptionLayout
import app.fennovel.template.TemplateConfig
import app.gallery2.VideoGalleryAdapter
import app.main.MainViewModel
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialog
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.gallery.GalleryActivity
import com.dorvinia.app.fennovel.ui.gallery.GalleryGridAdapter
import com.dorvinia.app.fennovel.ui.gallery.GalleryMediaStore
import com.dorvinia.app.fennovel.ui.gallery.RadioWithTextButton
import com.dorvinia.app.fennovel.ui.gallery.cell
import com.dorvinia.app.fennovel.ui.gallery.deviceAvcDecoder
import com.dorvinia.app.fennovel.ui.gallery.settle
import com.dorvinia.app.fennovel.ui.home.HomeActivity
import com.dorvinia.app.fennovel.ui.home.runMotion
import com.dorvinia.app.fennovel.ui.music.processing.pulseWav
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryActivity
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.dorvinia.app.fennovel.ui.video.main.VideoMainSwipeListener
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel
import com.dorvinia.app.fennovel.ui.video.main.timeline.TimelineView
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor
import com.google.common.reflect.w_2
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorScreensTest {
    /**
     * Re-read on each access so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A MediaStore row with a real file behind it (the first launch wipes cacheDir, so filesDir). */
    private fun add(table: Uri, name: String, date: Int, duration: Int = 0): Uri {
        // The file is named after the row, so two calls with one name write the same file.
        val file = File(app.filesDir, name)
        // The colour ORs the name's hash into opaque black, so different names usually give
        // different pixels and different JPEG bytes.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF000000.toInt() or name.hashCode()) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // insert returns null if the provider rejects the row; !! turns that into a failure.
        // Photos keep the default duration of 0.
        return app.contentResolver.insert(table, ContentValues().apply {
            put("_data", file.path); put("title", name); put("bucket_id", 1); put("bucket_display_name", "Camera")
            put("date_added", date); put("duration", duration)
        })!!
    }

    /** A 45 s 1080p clip as the picker, the editor and the engine stand-in read it (row, path, file uri). */
    private fun clip(name: String, date: Int): Uri {
        val uri = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, date, 45_000)
        val file = File(app.filesDir, name)
        for (source in listOf(DataSource.toDataSource(app, uri), DataSource.toDataSource(file.path), DataSource.toDataSource(Uri.fromFile(file).toString()))) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "45000")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/avc")
        }
        return uri
    }

    @Before
    fun mediaOnTheDevice() {
        Robolectric.setupContentProvider(GalleryMediaStore::class.java, MediaStore.AUTHORITY)
        // Grants every permission that w_2.permissions() returns.
        shadowOf(app).grantPermissions(*w_2.permissions())
        deviceAvcDecoder()
        // A new user: no my-music song left chosen by an earlier test (the editor is a singleton).
        EditorWrapper.getInstance(app).apply { musicState = null; setMyMusicMode(false) }
    }

    /** Home -> photo arrow -> picker: the given photos tapped -> Next -> the photo editor. */
    private fun photoEditor(count: Int = 2): MainActivity {
        // Photos are named p1.jpg, p2.jpg and so on, with date_added 1, 2 and so on.
        val photos = (1..count).map { add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "p$it.jpg", it) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }
        home.binding.leftArrow.performClick(); runMotion(home)
        val picker = Robolectric.buildActivity(GalleryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val grid = (picker.binding as GalleryToolbarBinding).searchLayout.recyclerView
        val adapter = grid.adapter as GalleryGridAdapter
        settle { adapter.items.size == count }
        for (photo in photos) {
            // The selection size before the tap lets settle wait until this tap has registered,
            // before the next one is made.
            val before = picker.viewModel.selectedItems.value!!.size
            cell(grid, adapter.items.indexOf(photo)).findViewById<View>(R.id.image).performClick()
            settle { picker.viewModel.selectedItems.value!!.size != before }
        }
        // Moves the looper clock 3 s so that delayed tasks in the picker run before Next is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        picker.toolbar.rightToolbarItem!!.viewModel.clickListener.onClick(null)
        // The intent the picker started becomes the editor's launch intent.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get().also { idle() }
    }

    /** Home (on the given page) -> video arrow -> picker: each clip tapped in turn (a tap replaces the pick) -> Next -> the video editor. */
    private fun videoEditor(vararg clips: Uri, page: Int = 0): Pair<VideoGalleryActivity, VideoMainActivity> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }
        // No smooth scroll, so the page changes at once and the arrow opens the picker for that
        // page's template.
        home.binding.pager.setCurrentItem(page, false); idle()
        home.binding.rightArrow.performClick(); runMotion(home)
        val picker = Robolectric.buildActivity(VideoGalleryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val binding = picker.binding as VideoGalleryBaseBinding
        val adapter = binding.contentBinding.recyclerView.adapter as VideoGalleryAdapter
        val picked = (picker.viewModel as com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryViewModel).selectedItems
        settle { adapter.items.size == clips.size }
        for (clip in clips) {
            cell(binding.contentBinding.recyclerView, adapter.items.indexOfFirst { it.uri == clip }).findViewById<View>(R.id.grid_thumbnail).performClick()
            settle { picked.value!!.singleOrNull()?.uri == clip }
            // Each tap replaces the pick, so after any tap exactly one clip is selected.
            assertEquals(listOf(clip), picked.value!!.map { it.uri })
            // The picked clip's inline preview gets ready.
            settle { binding.playView.videoUrl == clip.toString() }
            // Fires the preview's prepared callback by hand, with a new MediaPlayer as its
            // argument.
            shadowOf(VideoGalleryVideoPlayView.player(binding.playView)).onPreparedListener.onPrepared(MediaPlayer())
        }
        picker.toolbar.rightToolbar!!.getChildAt(0).let { (it as app.toolbar.ToolbarItemView).viewModel.clickListener.onClick(it) }
        val editor = Robolectric.buildActivity(VideoMainActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        // The predicate never holds, so this only lets the editor run for settle's full 2_000
        // allowance.
        settle(2_000) { false }
        return picker to editor
    }

    /** The timeline the engine stand-in plays: each clip's start, then the total. */
    private fun enginePlays(): List<Int> {
        val engine = EditorWrapper.getInstance(app).engine!!.mVideoEditor
        // Reads private fields of the engine's TorvaLor by reflection; a renamed field throws
        // NoSuchFieldException.
        fun field(name: String) = TorvaLor::class.java.getDeclaredField(name).apply { isAccessible = true }.get(engine)
        // Two clips starting at 0 and 3000 in a 6000 ms timeline give [0, 3000, 6000].
        return (field("mClipStart") as IntArray).toList() + (field("mTotalTime") as Int)
    }

    private fun projectTimeline(): List<Int> {
        val project = EditorWrapper.getInstance(app).engine!!.project
        // Built in the same shape as enginePlays, so the two lists can be compared directly.
        return (0 until project.getTotalClipCount(true)).map { project.getClipStartTime(it) } + project.totalTime
    }

    /** A finger tap (down, up) on the middle of the template list's item at position, scrolled into view. */
    private fun tapTemplate(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        list.scrollToPosition(position); idle()
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Takes the midpoint of the part of the item inside the list. An item spanning -100 to 300
        // in a 1080-wide list gives x = 150.
        val x = (maxOf(item.left, 0) + minOf(item.right, list.width)) / 2f
        val y = (item.top + item.bottom) / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 50 ms after the down, well short of the long-press timeout, so the list
        // sees a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun twoPhotosPlayTheSelectedTemplateAndSwipesChangeIt() {
        val activity = photoEditor()
        val vm = activity.viewModel as MainViewModel
        assertEquals(0, vm.selectedItem.value!!.position)
        assertEquals(2, EditorWrapper.getInstance(app).engine!!.project.getTotalClipCount(true))
        // The selected template sits in the middle of the list, its name above it.
        val list = (activity.binding as MainActivityBinding).includedBar.templateList
        val selected = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The selected item's centre must lie within 1 px of the list's centre.
        assertEquals(list.width / 2f, (selected.left + selected.right) / 2f, 1f)
        assertEquals(selected.findViewById<TextView>(R.id.nameTextView).text, activity.findViewById<TextView>(R.id.desc2).text)
        val first = projectTimeline()
        assertEquals(first, enginePlays())

        val swipe = SwipeGestureListener(activity)
        swipe.onSwipeLeft(); idle()
        assertEquals(1, vm.selectedItem.value!!.position)
        assertEquals(projectTimeline(), enginePlays())
        // Template 1 must lay the clips out differently from template 0.
        assertNotEquals(first, enginePlays())

        // A right swipe goes back one place in the list (not one asset index).
        swipe.onSwipeRight(); idle()
        assertEquals(0, vm.selectedItem.value!!.position)
        assertEquals(first, enginePlays())
        visitEveryTemplate(vm) { if (it) swipe.onSwipeLeft() else swipe.onSwipeRight() }

        // A finger tap on a template in the list selects it and brings it to the middle; a drag of one item selects the next.
        tapTemplate(list, 2)
        assertEquals(2, vm.selectedItem.value!!.position)
        // Scrolls by exactly one item's width, then gives the list 2 s of clock to settle before
        // the selection is read.
        list.smoothScrollBy(selected.width, 0); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(3, vm.selectedItem.value!!.position)
    }

    /** From the first template, left swipes to the last (one more stays there), then right swipes back: each plays its own music. */
    private fun visitEveryTemplate(vm: com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel, swipe: (Boolean) -> Unit) {
        val ids = TemplateConfig.templateIdList
        // With 4 ids the targets are 1, 2, 3, 3, 2, 1, 0. Left swipes go to the end, one more left
        // swipe stays on 3, then right swipes go back to 0.
        for (i in (1 until ids.size) + (ids.size - 1) + (ids.size - 2 downTo 0)) {
            // True means a left swipe. It is chosen when the target is at or past the current
            // position, which also covers the repeated last index.
            swipe(i >= vm.selectedItem.value!!.position); idle()
            assertEquals(i, vm.selectedItem.value!!.position)
            // The project's background music path must equal the id of the template being visited.
            assertEquals(ids[i], EditorWrapper.getInstance(app).engine!!.project.backgroundMusic.path)
        }
    }

    @Test
    fun openedWithNoMediaEachEditorShowsItsErrorUntilOk() {
        for (editor in listOf(MainActivity::class.java, VideoMainActivity::class.java)) {
            // The launch intent carries no media, which is the case that raises the error dialog.
            val activity = Robolectric.buildActivity(editor, Intent(app, editor)).setup().get().also { idle() }
            assertFalse(activity.isFinishing)
            val dialog = activity.supportFragmentManager.findFragmentByTag("FennoVelDialog") as FennoVelMsgDialog
            assertTrue(dialog.dialog!!.isShowing)
            // Pressing OK must be what finishes the activity, since it was not finishing before.
            dialog.viewModel!!.positiveClickListener!!.onClick(null)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun playThenPauseChangesThePlayState() {
        val activity = photoEditor()
        val vm = activity.viewModel as MainViewModel
        // The editor starts playing; a tap pauses, and a paused preview stays paused through the background and back.
        assertEquals(EditorWrapper.PreviewStatus.PREVIEW_PLAYING, vm.editor.previewStatus)
        val tap = SwipeGestureListener(activity)
        tap.onSingleTap(); idle()
        val first = vm.playing.value
        // Sends the activity to the background and back, with the looper run between the steps.
        InstrumentationRegistry.getInstrumentation().apply { callActivityOnPause(activity); idle(); callActivityOnResume(activity) }; idle()
        assertEquals(EditorWrapper.PreviewStatus.PREVIEW_PAUSE, vm.editor.previewStatus)
        tap.onSingleTap(); idle()
        // The second tap must flip the playing value set by the first.
        assertNotEquals(first, vm.playing.value)
        assertEquals(EditorWrapper.PreviewStatus.PREVIEW_PLAYING, vm.editor.previewStatus)
    }

    @Test
    fun theSeekBarFollowsPlaybackAndADragSeeks() {
        val activity = photoEditor()
        val bar = (activity.binding as MainActivityBinding).includedBar
        val total = EditorWrapper.getInstance(app).engine!!.project.totalTime
        // Taps only when the preview is not already playing, so that playback runs during the next
        // 1.5 s.
        if (EditorWrapper.getInstance(app).previewStatus != EditorWrapper.PreviewStatus.PREVIEW_PLAYING) SwipeGestureListener(activity).onSingleTap()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500))
        // The seek bar's range is the project's total time in the same units.
        assertEquals(total, bar.seekBar.max)
        assertTrue(bar.seekBar.progress > 0)
        assertNotEquals("00:00", bar.timeLabel.text.toString())

        val listener = shadowOf(bar.seekBar).onSeekBarChangeListener
        // Acts out a user drag: start tracking, move the progress, stop tracking. With a total of
        // 6000, the target is 5500, and the current time must reach at least that.
        listener.onStartTrackingTouch(bar.seekBar)
        bar.seekBar.progress = total - 500
        listener.onStopTrackingTouch(bar.seekBar)
        idle()
        assertTrue(EditorWrapper.getInstance(app).currentTime() >= total - 500)
    }

    @Test
    fun theAspectButtonIsShownAndCyclesTheThreeRatios() {
        val activity = photoEditor()
        // The binding wires its aspect cycle (click index 7) to the view it names shuffleButton.
        val button = (activity.binding as MainActivityBinding).shuffleButton
        assertTrue(button.isShown)
        // Clicks three times and reads the aspect mode after each click; the set {1, 2, 3} means
        // each click gave a different ratio.
        val seen = (1..3).map { button.performClick(); idle(); nexApplicationConfig.getAspectMode() }
        assertEquals(setOf(1, 2, 3), seen.toSet())
    }

    @Test
    fun swipingThePreviewHidesAndShowsTheBottomPanel() {
        val activity = photoEditor()
        val tools = (activity.binding as MainActivityBinding).includedBar.bottomPanel
        val swipe = SwipeGestureListener(activity)
        // One second of clock lets the hide finish.
        swipe.onSwipeDown(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Accepts either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, tools.visibility)
        swipe.onSwipeUp(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, tools.visibility)
    }

    /**
     * Back from My Music with a song (the result MyMusicProcessingActivity hands on), the option bar shows; the card
     * flips the `playing` flag: false (the preview plays), the bar slides left but for its divider; true, it slides back.
     */
    private fun theCardSlidesTheOptionBar(activity: android.app.Activity, binding: MainBinding) {
        val song = pulseWav(app.filesDir, "song.wav", 120, 12)
        // 24 beats, one every 500 ms, run from 0 to 11500. That fits the 12_000 ms song and
        // matches 120 bpm.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(activity, activity.javaClass)
            .putExtra("my_music_selected_audio_data", MusicData("Band", "Song", 0, "LP", 12_000, song.path, null))
            .putExtra("my_music_processing_result_bpm", 120)
            .putExtra("my_music_processing_result_beat_positions", IntArray(24) { it * 500 }))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val bar = binding.mymusicOptionLayout
        // The close button must sit directly inside the option bar.
        assertEquals(bar, binding.closeButton.parent)
        // The divider takes up less than half of the bar.
        assertTrue(bar.width - binding.divider.width > bar.width / 2)
        // Two clicks take the bar from whichever state it starts in to the other state and back.
        repeat(2) {
            val wasPlaying = binding.viewModel!!.playing.value == true
            (binding as MainActivityBinding).cardView.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(!wasPlaying, binding.viewModel!!.playing.value)
            // After playing turns false, x is divider width minus bar width. A 1000 px bar with a
            // 40 px divider moves to -960, leaving only the divider on screen.
            assertEquals(if (wasPlaying) (binding.divider.width - bar.width).toFloat() else 0f, bar.x)
        }
    }

    @Test
    fun inBothEditorsTheCardSlidesTheMyMusicOptionBarAwayAndBack() {
        photoEditor().let { theCardSlidesTheOptionBar(it, it.binding as MainBinding) }
        videoEditor(clip("a.mp4", 1)).second.let { theCardSlidesTheOptionBar(it, it.binding) }
    }

    @Test
    fun theVideoEditorPlaysTheHomePagesTemplateOnArrivalAndSwipesAndATapVisitTheTemplates() {
        val last = TemplateConfig.templateIdList.size - 1
        // Opening Home on the last page makes the editor start on the last template.
        val (_, activity) = videoEditor(clip("a.mp4", 1), page = last)
        val vm = activity.viewModel as VideoMainViewModel
        assertEquals(last, vm.selectedItem.value!!.position)
        assertNotNull(vm.editor.engine!!.project.getBackgroundMusic())
        assertEquals(TemplateConfig.templateIdList[last], vm.editor.engine!!.project.backgroundMusic.path)
        assertEquals(EditorWrapper.PreviewStatus.PREVIEW_PLAYING, vm.editor.previewStatus)
        assertEquals(projectTimeline(), enginePlays())
        val swipe = VideoMainSwipeListener(activity)
        // Takes the selection from the last template back to the first, where visitEveryTemplate
        // expects to start.
        repeat(last) { swipe.onSwipeRight(); idle() }
        visitEveryTemplate(vm) { if (it) swipe.onSwipeLeft() else swipe.onSwipeRight() }
        // A swipe, then a tap on the list, each bring the new template to the middle and name it in the top bar.
        val list = (activity.binding as MainBinding).includedBar.templateList
        swipe.onSwipeLeft(); idle()
        // One left swipe from the first template selects position 1.
        assertCentredAndNamed(activity, list, 1)
        tapTemplate(list, 2)
        assertEquals(2, vm.selectedItem.value!!.position)
        assertCentredAndNamed(activity, list, 2)
    }

    private fun assertCentredAndNamed(activity: VideoMainActivity, list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        // Two seconds of clock let the list finish scrolling before its item is measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(list.width / 2f, (item.left + item.right) / 2f, 1f)
        assertEquals(item.findViewById<TextView>(R.id.nameTextView).text, activity.findViewById<TextView>(R.id.desc2).text)
    }

    @Test
    fun aTapOnTheVideoPreviewPausesItAndTheNextPlaysIt() {
        val (_, activity) = videoEditor(clip("a.mp4", 1))
        val editor = (activity.viewModel as VideoMainViewModel).editor
        val tap = VideoMainSwipeListener(activity)
        tap.onSingleTap(); idle()
        assertEquals(EditorWrapper.PreviewStatus.PREVIEW_PAUSE, editor.previewStatus)
        tap.onSingleTap(); idle()
        assertEquals(EditorWrapper.PreviewStatus.PREVIEW_PLAYING, editor.previewStatus)
    }

    @Test
    fun aSecondClipReplacesTheFirstAndTheTimelineTakesALongPressAndAGripDrag() {
        val first = clip("a.mp4", 2)
        val second = clip("b.mp4", 1)
        // The first clip is tapped first and the second tap replaces it, so only the second clip
        // stays picked.
        val (picker, activity) = videoEditor(first, second)
        val picked = (picker.viewModel as com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryViewModel).selectedItems.value!!
        assertEquals(listOf(second), picked.map { it.uri })
        // Only the chosen clip's cell keeps the check mark.
        val grid = (picker.binding as VideoGalleryBaseBinding).contentBinding.recyclerView
        // Reads the button's private drawable by reflection; a non-null value means the check mark
        // is drawn.
        val mark = RadioWithTextButton::class.java.getDeclaredField("drawable").apply { isAccessible = true }
        assertEquals(listOf(false, true), listOf(first, second).map { clip ->
            mark.get(cell(grid, (grid.adapter as VideoGalleryAdapter).items.indexOfFirst { it.uri == clip }).findViewById<View>(R.id.grid_select_button)) != null })

        // The editor pads its layout by the system bars.
        ViewCompat.dispatchApplyWindowInsets(activity.binding.root, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 40, 0, 60)).build())
        // The bottom system-bar inset of 60 must become the root layout's bottom padding.
        assertEquals(60, (activity.binding as MainBinding).rootLayout.paddingBottom)
        val vm = activity.viewModel as VideoMainViewModel
        val edit = vm.editor.project.getClip(0, true).videoClipEdit
        val trim = edit.endTrimTime - edit.startTrimTime
        // The 45 s clip is trimmed to a span of 1 to 30 000 ms.
        assertTrue(trim in 1..30_000)
        val timeline = (activity.binding as MainBinding).includedBar.timeline
        // Gives the timeline a 1080 x 200 size, a layout and one draw pass before its hit
        // rectangles are read.
        timeline.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        timeline.layout(0, 0, 1080, 200)
        timeline.draw(Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)))
        // Only the centre grip (the selection body) starts a trim drag; the side grips map to None.
        val grip = timeline.hitRects.first { it.part == TimelineView.GripPart.CENTER.ordinal }
        val x = (grip.left + grip.right) / 2f
        val y = (grip.top + grip.bottom) / 2f
        val t = SystemClock.uptimeMillis()
        // The down lands in the middle of the centre grip.
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Held still: the long press reaches TimelineLongPressListener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(timeline.longPressActive)
        // Moves the finger 120 px to the right while the long press is held.
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 120, y, 0))
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 120, y, 0))
        idle()
        // The strip spans the whole 45 s clip, so the drag moves the selection's start to the right.
        assertTrue(vm.editor.project.getClip(0, true).videoClipEdit.startTrimTime > 0)
    }
}

/*
 * Exercises the photo and video pickers under Robolectric against six MediaStore rows served by
 * GalleryMediaStore: four images in two buckets and two Camera clips of 5 s and 15 s. Setup
 * registers the provider, grants permissions, gives the clips metadata and a decoder, then each
 * test builds a picker, waits with settle until its grid has loaded, and taps cells found by
 * adapter position. The selection is read from the view model's selectedItems list, and what a
 * picker hands on is checked in the extras of the next started activity.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GalleryToolbarBinding
import app.databinding.VideoGalleryBaseBinding
import app.gallery2.VideoGalleryAdapter
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.gallery.album.GalleryAlbumActivity
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryActivity
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryViewModel
import com.dorvinia.app.fennovel.ui.video.main.VideoMainActivity
import com.google.common.reflect.w_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.MotionEvent
import app.gallery2.PlayingState
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView
import com.dorvinia.app.fennovel.editor.EditorWrapper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GalleryPickerTest {
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    private val videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    /**
     * Set in mediaOnTheDevice from the URIs insert returns, so they carry the provider's row ids;
     * beach is .../images/media/1 and cat .../images/media/2, as the first two image rows.
     */
    private lateinit var beach: Uri
    private lateinit var cat: Uri
    private lateinit var shortClip: Uri
    private lateinit var longClip: Uri

    @Before
    fun mediaOnTheDevice() {
        // A new GalleryMediaStore is registered for each test, so every test starts from an empty
        // in-memory database before the rows below are added.
        Robolectric.setupContentProvider(GalleryMediaStore::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*w_2.permissions())
        // The title is the file name after the last slash, e.g. beach.jpg; duration stays 0 for
        // images.
        fun add(uri: Uri, path: String, bucket: Int, name: String, date: Int, duration: Int = 0) =
            app.contentResolver.insert(uri, ContentValues().apply {
                put("_data", path); put("title", path.substringAfterLast('/')); put("bucket_id", bucket)
                put("bucket_display_name", name); put("date_added", date); put("duration", duration)
            })!!
        // Dates are beach 3, cat 2, sky 1 and the GIF 4, so once the GIF is left out, the
        // newest-first photo grid starts with beach, as the grid test asserts.
        beach = add(images, "/sdcard/DCIM/beach.jpg", 1, "Camera", 3)
        cat = add(images, "/sdcard/DCIM/cat.jpg", 1, "Camera", 2)
        add(images, "/sdcard/Pictures/sky.png", 2, "Pictures", 1)
        add(images, "/sdcard/Pictures/dance.gif", 2, "Pictures", 4)
        shortClip = add(videos, "/sdcard/DCIM/short.mp4", 1, "Camera", 2, 5_000)
        longClip = add(videos, "/sdcard/DCIM/long.mp4", 1, "Camera", 1, 15_000)
        // What the editor reads from the clips: 5 s and 15 s of 720p H.264.
        for ((clip, duration) in listOf(shortClip to "5000", longClip to "15000")) {
            // The metadata is keyed to the content URI itself, not to the /sdcard path stored in
            // the row.
            val source = DataSource.toDataSource(app, clip)
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, duration)
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "video/avc")
        }
        // The 1280x720 clips lie within the 1920x1080 limit of the decoder registered here.
        deviceAvcDecoder()
        // Made on the way to the pickers (splash and home).
        EditorWrapper.getInstance(app)
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; views that are neither
     * TextView nor ViewGroup never match, and visibility is not checked.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is android.widget.TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * The template id extra is given so the Next test can check it is passed on to the editor.
     */
    private fun photoPicker(): Pair<GalleryActivity, GalleryGridAdapter> {
        val activity = Robolectric.buildActivity(GalleryActivity::class.java,
            Intent().putExtra("selected_template_id_in_home", "template-7")).setup().get()
        val grid = (activity.binding as GalleryToolbarBinding).searchLayout.recyclerView
        val adapter = grid.adapter as GalleryGridAdapter
        // Three items are the four image rows minus the GIF.
        settle { adapter.items.size == 3 }
        return activity to adapter
    }

    private fun tap(activity: GalleryActivity, uri: Uri) {
        val grid = (activity.binding as GalleryToolbarBinding).searchLayout.recyclerView
        val adapter = grid.adapter as GalleryGridAdapter
        // The size before the click is kept, so settle waits for any change, whether an add or a
        // removal.
        val before = activity.viewModel.selectedItems.value!!.size
        // If uri is not in the grid, indexOf gives -1 and cell throws.
        cell(grid, adapter.items.indexOf(uri)).findViewById<View>(R.id.image).performClick()
        settle { activity.viewModel.selectedItems.value!!.size != before }
    }

    @Test
    fun unselectAllShowsWithASelectionAndClearsIt() {
        val (activity, _) = photoPicker()
        val binding = activity.binding as GalleryToolbarBinding
        // Data binding applies changes later; executePendingBindings forces them so the visibility
        // read is current.
        binding.executePendingBindings()
        // With nothing selected contentLayout is gone; two taps show it, and backButton empties
        // the selection and hides it again.
        assertEquals(View.GONE, binding.contentLayout.visibility)
        tap(activity, cat)
        tap(activity, beach)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
        binding.backButton.performClick()
        binding.executePendingBindings()
        assertEquals(emptyList<Uri>(), activity.viewModel.selectedItems.value)
        assertEquals(View.GONE, binding.contentLayout.visibility)
    }

    @Test
    fun thePhotoPickerIsPaddedByTheSystemBars() {
        val (activity, _) = photoPicker()
        val root = activity.layoutBinding.root
        // Top 40 and bottom 60 system-bar insets must show up as the root's padding.
        ViewCompat.dispatchApplyWindowInsets(root, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 40, 0, 60)).build())
        assertEquals(40, root.paddingTop)
        assertEquals(60, root.paddingBottom)
    }

    @Test
    fun photoGridListsTheImagesAndNextOpensTheEditorWithTheTwoPicked() {
        val (activity, adapter) = photoPicker()
        // All photos, newest first; the GIF is left out.
        assertEquals(3, adapter.items.size)
        assertEquals(beach, adapter.items[0])

        // The selection keeps tap order, cat then beach, not the grid's order.
        tap(activity, cat)
        tap(activity, beach)
        assertEquals(listOf(cat, beach), activity.viewModel.selectedItems.value)

        // Three seconds of looper time pass before Next, as pickerWithOnePhoto does, so Next is
        // not held back by its two-second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.toolbar.rightToolbarItem!!.viewModel.clickListener.onClick(null)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(listOf(cat, beach), next.getParcelableArrayListExtra<Uri>("intent_path"))
        assertEquals("template-7", next.getStringExtra("selected_template_id_in_home"))
    }

    @Test
    fun aThirtyFirstPhotoIsRefused() {
        val (activity, _) = photoPicker()
        val selected = activity.viewModel.selectedItems.value!!
        // Thirty URIs with ids 100 to 129, none of them grid rows, are pushed straight into the
        // selected list to reach the limit without taps.
        repeat(30) { selected.add(Uri.parse("content://media/external/images/media/${100 + it}")) }

        val grid = (activity.binding as GalleryToolbarBinding).searchLayout.recyclerView
        // Cell 0 is beach, the newest photo.
        cell(grid, 0).findViewById<View>(R.id.image).performClick()
        val limit = activity.getString(R.string.gallery_select_limit)
        // Waits until the limit text appears anywhere in the window.
        settle { shows(activity.window.decorView, limit) }

        assertTrue(shows(activity.window.decorView, limit))
        // The count stays at 30 and beach is not added.
        assertEquals(30, activity.viewModel.selectedItems.value!!.size)
        assertFalse(activity.viewModel.selectedItems.value!!.contains(beach))
    }

    @Test
    fun albumPickerReturnsTheChosenAlbumAndTheGridShowsIt() {
        val (activity, adapter) = photoPicker()
        activity.toolbar.titleToolbarItem!!.viewModel.clickListener.onClick(null)
        val open = shadowOf(activity).nextStartedActivityForResult
        // 27 is the request code the photo picker uses to open the album screen.
        assertEquals(27, open.requestCode)

        // Robolectric does not start the album activity itself, so it is built from the captured
        // intent.
        val album = Robolectric.buildActivity(GalleryAlbumActivity::class.java, open.intent).setup().get()
        // Its toolbar (the album's title and the back mark) is the action bar's custom view.
        assertTrue(album.supportActionBar!!.customView.isShown)
        val list = album.findViewById<RecyclerView>(R.id.recyclerView)
        // Album 0 is "all photos"; the two buckets follow.
        assertEquals(3, list.adapter!!.itemCount)
        // A cell is one row high, not the list's whole height (more albums go in the rows below).
        assertTrue(cell(list, 0).height < list.height / 2)
        // The bucket order is not assumed: the Pictures row is found by the MediaAlbum tag on each
        // cell.
        val pictures = (0 until 3).first { (cell(list, it).tag as MediaAlbum).albumName == "Pictures" }
        cell(list, pictures).performClick()

        assertTrue(album.isFinishing)
        val result = shadowOf(album).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(album).resultCode)
        assertEquals("Pictures", result.getParcelableExtra<MediaAlbum>("ALBUM")!!.albumName)
        // POSITION echoes the row that was tapped.
        assertEquals(pictures, result.getIntExtra("POSITION", -1))

        // Feeding the result back filters the grid to the Pictures bucket, which holds only
        // sky.png once dance.gif is left out.
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, result)
        settle { adapter.items.size == 1 }
        assertEquals(1, adapter.items.size)
        assertEquals("Pictures", activity.viewModel.albumTitle.value)
    }

    @Test
    fun shortClipIsRefusedAndTheLongOneOpensTheVideoEditor() {
        val activity = Robolectric.buildActivity(VideoGalleryActivity::class.java).setup().get()
        val grid = (activity.binding as VideoGalleryBaseBinding).contentBinding.recyclerView
        val adapter = grid.adapter as VideoGalleryAdapter
        // Both video rows are expected in the grid.
        settle { adapter.items.size == 2 }
        val viewModel = activity.viewModel as VideoGalleryViewModel

        // Clips are found by URI because the grid's order is not asserted.
        val short = adapter.items.indexOfFirst { it.uri == shortClip }
        cell(grid, short).findViewById<View>(R.id.grid_thumbnail).performClick()
        // The clock runs while waiting: an earlier test's snackbar, still current in the process-wide SnackbarManager, slides out first.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); shows(activity.window.decorView, activity.getString(R.string.toast_file_too_small)) }
        assertTrue(shows(activity.window.decorView, activity.getString(R.string.toast_file_too_small)))
        // The 5 s clip is refused and nothing is selected.
        assertTrue(viewModel.selectedItems.value!!.isEmpty())

        val long = adapter.items.indexOfFirst { it.uri == longClip }
        cell(grid, long).findViewById<View>(R.id.grid_thumbnail).performClick()
        settle { viewModel.selectedItems.value!!.isNotEmpty() }
        assertEquals(listOf(longClip), viewModel.selectedItems.value!!.map { it.uri })
        // The picked clip plays in the inline preview.
        val preview = (activity.binding as VideoGalleryBaseBinding).playView
        settle { preview.videoUrl == longClip.toString() }
        // The player loads it, though the newest clip's preview (opened with the album) was not ready yet.
        assertEquals(longClip.toString(), shadowOf(VideoGalleryVideoPlayView.player(preview)).videoPath)
        // Once ready it plays; at its end the play button shows, and a tap on the video plays it again.
        val player = shadowOf(VideoGalleryVideoPlayView.player(preview))
        // The listeners are invoked directly, with fresh MediaPlayer objects as arguments, to take
        // the preview through ready and then finished.
        player.onPreparedListener.onPrepared(MediaPlayer())
        player.onCompletionListener.onCompletion(MediaPlayer())
        assertEquals(View.VISIBLE, preview.playView.visibility)
        // A down and an up 50 ms apart at (10, 10) make one tap on the preview.
        val t = SystemClock.uptimeMillis()
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertEquals(PlayingState.INSTANCE, preview.state)

        // Next is the first child of the right toolbar, clicked through its view model with the
        // view itself.
        activity.toolbar.rightToolbar!!.getChildAt(0).let { (it as app.toolbar.ToolbarItemView).viewModel.clickListener.onClick(it) }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoMainActivity::class.java.name, next.component!!.className)
        assertEquals(listOf(longClip), next.getParcelableArrayListExtra<MediaItem>("intent_path")!!.map { it.uri })
    }
}

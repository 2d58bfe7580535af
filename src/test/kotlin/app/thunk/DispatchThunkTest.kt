/*
 * Tests DispatchThunk in two kinds. Kind 4 on MainActivity captures a frame from the editor engine
 * and starts SaveActivity with the encoded frame. It must return without starting anything when
 * there is no engine. That run blocks on a lock released by engine callbacks on the main looper,
 * so it runs on a worker thread while the test keeps idling the looper. Kind 7 on a gallery clip
 * view starts playback from StoppedState and leaves PreparingState alone.
 */
package app.thunk

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import app.gallery2.PlayingState
import app.gallery2.PreparingState
import app.gallery2.StoppedState
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.gallery.GalleryMediaStore
import com.dorvinia.app.fennovel.ui.main.MainActivity
import com.dorvinia.app.fennovel.ui.save.SaveActivity
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DispatchThunkTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Runs everything posted to the main looper, including the engine callbacks the worker thread
     * waits for.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A made-up photo as the gallery hands it over: a MediaStore content URI (the first launch wipes cacheDir). */
    private fun image(name: String): Uri {
        val file = File(app.filesDir, name)
        // Writes a 64×48 JPEG into filesDir, which the comment above notes is kept, unlike
        // cacheDir.
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The row points the _data column at the file. insert returns the content URI that is
        // handed to the activity.
        return app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put("_data", file.path) })!!
    }

    @Test
    fun saveCapturesTheFirstFrameAt537PxAndOpensTheSaveScreen() {
        EditorWrapper.getInstance(app)
        // Registers GalleryMediaStore under MediaStore's authority, so the inserts in image() go
        // to it.
        Robolectric.setupContentProvider(GalleryMediaStore::class.java, MediaStore.AUTHORITY)
        val intent = Intent(app, MainActivity::class.java)
            .putParcelableArrayListExtra("intent_path", arrayListOf(image("a.jpg"), image("b.jpg")))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

        // The thunk waits on the capture lock; the engine's callbacks arrive on the main looper.
        val worker = Thread { DispatchThunk(activity, 4)() }.apply { start() }
        // Idles the looper for at most 10 s while the worker lives. A worker that never finishes
        // then fails the assertion below instead of hanging the test.
        val deadline = System.currentTimeMillis() + 10_000
        while (worker.isAlive && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        // One more idle delivers anything the worker posted just before it ended.
        idle()
        assertFalse(worker.isAlive)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SaveActivity::class.java.name, started.component?.className)
        // The started intent names MainActivity as the screen it came from.
        assertEquals("MainActivity", started.getStringExtra("selected_activity"))
        val bytes = started.getByteArrayExtra("caputured_frame_bitmap")!!
        // Decodes the frame from the extra. It must be 537 px wide.
        assertEquals(537, BitmapFactory.decodeByteArray(bytes, 0, bytes.size).width)

        // With no engine no frame can come: the thunk ends at once and opens nothing, not even with the old frame.
        val editor = EditorWrapper.getInstance(app)
        val engine = editor.engine
        // Takes the engine away only for the second run, and restores it on the next lines so the
        // activity and later tests have it again.
        editor.engine = null
        // join waits at most 5 s. The isAlive check below tells whether the thunk returned.
        val idleWorker = Thread { DispatchThunk(activity, 4)() }.apply { start(); join(5_000) }
        editor.engine = engine
        idle()
        assertFalse(idleWorker.isAlive)
        // nextStartedActivity removes the intent it returns. The SaveActivity intent was already
        // taken above, so null here means the second run started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theReplayKindStartsOnlyAPlayableClip() {
        val view = VideoGalleryVideoPlayView(app)
        // A new view starts in PreparingState, and kind 7 leaves that state unchanged.
        assertEquals(PreparingState.INSTANCE, view.state)
        DispatchThunk(view, 7)()
        assertEquals(PreparingState.INSTANCE, view.state)
        view.state = StoppedState.INSTANCE
        DispatchThunk(view, 7)()
        assertEquals(PlayingState.INSTANCE, view.state)
    }
}

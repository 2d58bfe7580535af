/*
 * Writes an Intent carrying a MediaAlbum and a list holding one MediaItem through a Parcel, reads
 * it back, and checks that every album field and the item come through unchanged. This covers the
 * way the album picker passes its result between activities.
 */
package app.parcel

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import com.dorvinia.app.fennovel.ui.gallery.MediaAlbum
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickedMediaParcelTest {
    /** The album picker's result ("ALBUM") and picked items cross activities as parcels (MultiParcelCreator 15 and 3). */
    @Test
    fun pickedAlbumAndItemsSurviveTheIntentParcel() {
        val item = MediaItem(Uri.parse("content://media/external/video/media/7"), 2, Uri.parse("content://thumb/7"), 12000, 4096)
        val intent = Intent().putExtra("ALBUM", MediaAlbum(5L, "Camera", "/sdcard/DCIM/a.jpg", 12))
            .putParcelableArrayListExtra("ITEMS", arrayListOf(item))
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Rewinds to the start before reading. Without this, reading would begin after the written
        // data.
        parcel.setDataPosition(0)
        // The extras are unparcelled later. Setting the class loader lets that step find the app's
        // MediaAlbum and MediaItem classes.
        val back = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(MediaAlbum::class.java.classLoader) }
        parcel.recycle()

        val album = back.getParcelableExtra<MediaAlbum>("ALBUM")!!
        // Compares all four album fields in one list, so any field lost or swapped fails the test.
        assertEquals(listOf(5L, "Camera", "/sdcard/DCIM/a.jpg", 12), listOf(album.albumId, album.albumName, album.coverPath, album.itemCount))
        // The item is compared whole, so all five constructor values must come back.
        assertEquals(listOf(item), back.getParcelableArrayListExtra<MediaItem>("ITEMS"))
    }
}

/*
 * Queries MediaStore for one media type and appends the rows that pass its filters to a shared
 * results list. Called as a function with the type, it picks the image or video table, limits the
 * query to bucketId unless that is 0, and orders rows by date_added, newest first. Each row
 * becomes a MediaItem whose content URI is built from the table URI and the row's _id. Repeated
 * calls on the same instance keep adding to the same list.
 */
package app.gallery2

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem
import kotlin.text.Regex

class MediaQueryFunction(
    val bucketId: Long,
    val context: Context,
    val filterGif: Boolean,
    val results: ArrayList<MediaItem>
) : Function1<Int, Unit> {
    override fun invoke(type: Int) {
        val arrayList: ArrayList<MediaItem> = this.results
        val projection = arrayOf("_id", "_data", "date_added", "title", "duration")
        val bucketId = this.bucketId.toString()
        val contentResolver = this.context.getContentResolver()
        // Types other than 1 and 3 fall back to images
        val uri: Uri = if (type == 1) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else if (type == 3) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        // A bucketId of 0 queries the whole table with no selection; any other value filters on
        // bucket_id.
        val cursor = if (bucketId != "0") contentResolver.query(
            uri,
            projection,
            "bucket_id = ?",
            arrayOf(bucketId),
            "date_added DESC"
        ) else contentResolver.query(uri, projection, null as String?, null as Array<String?>?, "date_added DESC")
        if (cursor != null) {
            val cursor2 = cursor
            try {
                if (cursor2.moveToFirst()) {
                    do {
                        val str3 = cursor2.getString(cursor2.getColumnIndex("_data"))
                        // Rows with a null _data path are dropped. With filterGif set, paths
                        // ending in lowercase .gif are dropped as well. The regex must match the
                        // whole path, so a path such as "a.GIF" is kept.
                        var isValidWithGifFilter: Boolean =
                            str3 != null && (!this.filterGif || !Regex("(.+?)\\.gif$").matches(str3))
                        val external = Uri.withAppendedPath(
                            uri,
                            "" + cursor2.getInt(cursor2.getColumnIndex("_id"))
                        )
                        if (external == null || external.path == null) {
                            isValidWithGifFilter = false
                        }
                        val int = cursor2.getInt(cursor2.getColumnIndex("duration"))
                        // Videos need a positive duration
                        val isValidWithDuration = type != 3 || int > 0
                        if (isValidWithGifFilter && isValidWithDuration) {
                            arrayList.add(
                                MediaItem(
                                    external, type, external,
                                    cursor2.getInt(cursor2.getColumnIndex("date_added")),
                                    int
                                )
                            )
                        }
                    } while (cursor2.moveToNext())
                }
                // An exception while reading ends the scan without being reported. Rows added
                // before it stay in results, and the cursor is closed if it is still open.
                cursor2.close()
            } catch (e: Exception) {
                if (!cursor2.isClosed) {
                    cursor2.close()
                }
            }
        }
    }
}

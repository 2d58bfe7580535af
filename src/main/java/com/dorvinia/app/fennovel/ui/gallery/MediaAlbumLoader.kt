/*
 * Builds the list of media albums off the main thread and hands it to the host's callback on the
 * main thread. doInBackground queries either videos or images depending on the first entry of
 * mediaTypes, reads rows newest first, and groups them by bucket id in a HashMap. Key 0 is
 * reserved for an album that spans every counted item. The map is then flattened into a list with
 * album 0 first, and onPostExecute passes that list to the callback read from host. Exceptions
 * thrown by the query are recorded through the analytics registry instead of failing the task.
 */
package com.dorvinia.app.fennovel.ui.gallery

import app.analytics.AnalyticsRegistry as AnalyticsManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import callback.AlbumCallback
import app.common.GalleryHost

class MediaAlbumLoader(
    private val host: GalleryHost,
    private val skipGifs: Boolean,
    private val mediaTypes: ArrayList<Int?>
) : AsyncTask<Void?, Void?, ArrayList<MediaAlbum?>>() {

    /**
     * Read from host on each access, so the callback in place when the task finishes is the one
     * used.
     */
    private val albumCallback: ((ArrayList<MediaAlbum?>) -> Unit)?
        get() = host.albumCallback as ((ArrayList<MediaAlbum?>) -> Unit)?

    override fun doInBackground(vararg params: Void?): ArrayList<MediaAlbum?> {
        // Counts only the rows that end up in an album; a final value of 0 empties the whole
        // result.
        var count = 0
        // Keyed by bucket id; key 0 holds the all-items album, which is created before either loop
        // starts.
        val hash = HashMap<Long?, MediaAlbum?>()
        val context = host.context as Context
        // A first mediaTypes entry that is null or anything other than 1 selects the video query
        // below; only 1 selects images, and an empty list throws.
        val resolver = context.contentResolver
        // Album 0 collects every item: it takes the first cover found and the total count
        if (mediaTypes[0] == null || mediaTypes[0] != 1) {
            val contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf("_data", "_id", "duration", "bucket_display_name", "bucket_id")
            try {
                // Sorted by date_added DESC, so the first qualifying row, which becomes album 0's
                // cover, is the newest video.
                val cursor = resolver.query(contentUri, projection, null, null, "date_added DESC")
                if (cursor != null) {
                    cursor.use { cursor ->
                        val pathColumn = cursor.getColumnIndex("_data")
                        val bucketColumn = cursor.getColumnIndex("bucket_display_name")
                        val bucketIdColumn = cursor.getColumnIndex("bucket_id")
                        var all = context.getString(2132017182)
                        // Starts with a null cover and count 0; both are filled in as rows are
                        // read.
                        hash[0L] = MediaAlbum(0L, all, null, 0)
                        while (cursor.moveToNext()) {
                            var path = cursor.getString(pathColumn)
                            if (path != null) {
                                if (skipGifs) {
                                    path = cursor.getString(pathColumn)
                                    // The match is case-sensitive and needs at least one character
                                    // before ".gif", so a path ending in "clip.GIF" is kept.
                                    if (Regex("(.+?)\\.gif$").matches(path)) {
                                        continue
                                    }
                                }
                                val bucketId = cursor.getInt(bucketIdColumn)
                                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                                val index = bucketId.toLong()
                                // Builds the item's content URI from its id; for example, id 42
                                // gives the video collection URI ending in /42.
                                val uri = Uri.withAppendedPath(contentUri, "" + id)
                                // Only rows with a positive duration are counted or grouped.
                                // Example: newest-first rows v1 and v2 in bucket 5, v3 with
                                // duration 0 in bucket 7, and v4 in bucket 9 yield bucket 5 with 2
                                // items and cover v1, bucket 9 with 1 item and cover v4, album 0
                                // with 3 items and cover v1, and no bucket 7 album.
                                if (cursor.getInt(cursor.getColumnIndex("duration")) > 0) {
                                    count++
                                    val album = hash[index]
                                    if (album == null) {
                                        hash[index] = MediaAlbum(
                                            index,
                                            cursor.getString(bucketColumn),
                                            uri.toString(),
                                            1
                                        )
                                        // Only the first new album sets album 0's cover; albums
                                        // created later leave it unchanged.
                                        if (hash[0L]?.coverPath == null) {
                                            hash[0L]?.coverPath = uri.toString()
                                        }
                                    } else {
                                        album.itemCount = album.itemCount + 1
                                    }
                                }
                            }
                        }
                        // Written only after the loop, so if an exception stops the loop, album 0
                        // keeps count 0 while the albums built so far are still returned.
                        hash[0L]?.itemCount = count
                    }
                }
            } catch (e: Exception) {
                recordError(context, e)
            }
        } else {
            val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf("_data", "_id", "bucket_display_name", "bucket_id")
            try {

                val cursor: Cursor? = resolver.query(contentUri, projection, null, null, "date_added DESC")
                if (cursor != null) {
                    cursor.use { cursor ->
                        val pathColumn = cursor.getColumnIndex("_data")
                        val bucketColumn = cursor.getColumnIndex("bucket_display_name")
                        val bucketIdColumn = cursor.getColumnIndex("bucket_id")
                        var all = context.getString(2132017181)
                        hash[0L] = MediaAlbum(0L, all, null, 0)
                        while (cursor.moveToNext()) {
                            // Unlike the video branch, every image with a non-null path is
                            // counted, with no duration filter.
                            if (cursor.getString(pathColumn) != null) {
                                if (skipGifs) {
                                    val path = cursor.getString(pathColumn)
                                    if (Regex("(.+?)\\.gif$").matches(path.toString())) {
                                        continue
                                    }
                                }
                                count++
                                val index = cursor.getInt(bucketIdColumn).toLong()
                                val album = hash[index]
                                if (album == null) {
                                    // The variable all is reused here to hold the new album's
                                    // cover URI.
                                    all = Uri.withAppendedPath(contentUri, "" + cursor.getInt(cursor.getColumnIndex("_id"))).toString()
                                    hash[index] = MediaAlbum(index, cursor.getString(bucketColumn), all, 1)
                                    if (hash[0L]?.coverPath == null) {
                                        hash[0L]?.coverPath = all
                                    }
                                } else {
                                    album.itemCount = album.itemCount + 1
                                }
                            }
                        }
                        hash[0L]?.itemCount = count
                    }
                }
            } catch (e: Exception) {
                recordError(context, e)
            }
        }
        // With no qualifying media the result is an empty list rather than a lone album 0 with
        // count 0.
        if (count == 0) {
            hash.clear()
        }
        val arrayList = ArrayList<MediaAlbum?>()
        // HashMap iteration order is unspecified, so bucket albums follow no date or name order;
        // only album 0 is placed at the front.
        var iterator = hash.values.iterator()
        while (iterator.hasNext()) {
            val galleryAlbumItemInfo: MediaAlbum? = iterator.next()
            // The !! cannot fail, because only non-null albums are ever put into the map.
            if (galleryAlbumItemInfo!!.albumId == 0L) {
                arrayList.add(0, galleryAlbumItemInfo)
            } else {
                arrayList.add(galleryAlbumItemInfo)
            }
        }
        return arrayList
    }

    override fun onPostExecute(albumList: ArrayList<MediaAlbum?>) {
        super.onPostExecute(albumList)
        // Runs on the main thread after doInBackground returns; the !! throws if host has no
        // callback at that point.
        val callback = albumCallback
        callback!!.invoke(albumList)
    }

    private fun recordError(host: Context, e: Exception?) {
        AnalyticsManager.instance?.recordException(host, e)
    }
}

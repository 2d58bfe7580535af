/*
 * Queries the device's external image store for one album bucket, newest first, and turns each row
 * into a content Uri under the images collection. The list is built in doInBackground.
 * onPostExecute then delivers it to the view model, which also seeds the focused item when nothing
 * is selected yet.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import kotlin.text.Regex

class MediaLoadTask(val viewModel: GalleryViewModel, val context: Context, val bucketId: Long?, val excludeGifs: Boolean?) : AsyncTask<Void, Void, ArrayList<Uri>>() {

    override fun doInBackground(vararg params: Void?): ArrayList<Uri> {
        // bucketId must be non-null, or the !! throws.
        val selectArgs = arrayOf(bucketId!!.toString())
        val contentResolver = context.contentResolver

        // Bucket id "0" lists the images of all buckets.
        val cursor: Cursor? = if (selectArgs[0] != "0") {
            contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                "bucket_id = ?",
                selectArgs,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")
        } else {
            contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")
        }
        val mediaItems = ArrayList<Uri>(cursor?.count ?: 0)
        // A null cursor yields an empty list.
        if (cursor == null) return mediaItems

        try {
            if (cursor.moveToFirst()) {
                do {
                    var shouldAdd = false
                    val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    val path = if (cursor.isNull(dataIndex)) null else cursor.getString(dataIndex)
                    if (path != null) {
                        // A row is kept only when its file path exists and, if excludeGifs is
                        // true, the path does not end in lowercase .gif. For example,
                        // "/pics/a.gif" is dropped, while "/pics/a.GIF" and "/pics/a.jpg" are
                        // kept.
                        shouldAdd = !(excludeGifs!! && Regex("(.+?)\\.gif$").matches(path))
                    }
                    val idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                    val mediaId: Int? = if (cursor.isNull(idIndex)) null else cursor.getInt(idIndex)
                    // An _ID of 42 gives the images collection Uri with "/42" appended.
                    val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + mediaId)
                    if (uri == null || uri.path == null) shouldAdd = false
                    if (shouldAdd) mediaItems.add(uri)
                } while (cursor.moveToNext())
            }
            cursor.close()
            return mediaItems
        } catch (e: Exception) {
            if (!cursor.isClosed)
                cursor.close()
            return mediaItems
        }

    }

    override fun onPostExecute(result: ArrayList<Uri>) {
        super.onPostExecute(result)
        viewModel.apply {
            mediaItems.h(result)
            val selected = selectedItems.d() as ArrayList<Uri>?
            if (selected?.size == 0 && result.size > 0) {
                focusedItem.h(result[0])
                hasSelection.h(false)
            }
            loadingEvent.value = null
        }
    }
}

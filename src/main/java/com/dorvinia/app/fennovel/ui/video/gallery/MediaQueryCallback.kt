/*
 * Given a query type, reads media rows for one album from the media store and appends the usable
 * ones to the list it was built with. Type 3 queries videos, while 1 and any other value query
 * images. A row is skipped when its file path is missing, when it is a GIF and GIFs are excluded,
 * or when a video has no positive duration. Each kept row becomes an item whose content URI is the
 * media URI plus the row id. Rows come newest first, and the cursor is closed on both the normal
 * and the failing path.
 */
package com.dorvinia.app.fennovel.ui.video.gallery

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

class MediaQueryCallback(
    private val id: Long,
    private val context: Context,
    private val exceptGif: Boolean,
    private val mediaItems: ArrayList<MediaItem>
) :
    (Int) -> Unit {
    override fun invoke(queryType: Int) {
        val info = arrayOf<String>(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.TITLE,
            MediaStore.Video.Media.DURATION
        )
        // Text form of the id, bound as the selection argument and compared with "0".
        val albumId = id.toString()
        var contentUri: Cursor? = null

        val mediaUri: Uri = when (queryType) {
            1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            3 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        // Album id "0" queries every bucket
        if (albumId != "0") {
            // Filtered on bucket id, so only that album's rows come back, newest first by date
            // added.
            contentUri = context.contentResolver.query(
                mediaUri,
                info,
                MediaStore.Images.Media.BUCKET_ID + " = ?",
                arrayOf(albumId),
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )
        } else {
            contentUri = context.contentResolver.query(
                mediaUri,
                info,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )
        }

        try {
            // A null cursor or an empty result skips the loop and leaves mediaItems as it was.
            if (contentUri != null && contentUri.moveToFirst()) {
                do {

                    val dataColumnIndex = contentUri.getColumnIndex(MediaStore.Images.Media.DATA)

                    var validItem = true

                    if (contentUri.getString(dataColumnIndex) == null) {
                        validItem = false
                    } else {
                        if (exceptGif) {
                            // Case-sensitive and matched against the whole path: a.gif is dropped,
                            // while a.GIF and a.gif.bak are kept.
                            val ext = "(.+?)\\.gif$"
                            if (contentUri.getString(dataColumnIndex).matches(ext.toRegex())) {
                                validItem = false
                            }
                        }

                        if (validItem) {
                            val uri = Uri.withAppendedPath(
                                mediaUri,
                                "" + contentUri.getInt(
                                    contentUri.getColumnIndex(
                                        MediaStore.Images.Media._ID
                                    )
                                )
                            )
                            // Only marks the row; the duration is still read below.
                            if (uri == null || uri.path == null) {
                                validItem = false
                            }

                            val duration = contentUri.getInt(contentUri.getColumnIndex(MediaStore.Video.Media.DURATION))

                            // Videos without a duration are skipped
                            if (queryType == 3 && duration <= 0) {
                                validItem = false
                            }

                            if (validItem) {
                                val dateTaken = contentUri.getInt(contentUri.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                                mediaItems.add(
                                    MediaItem(
                                        uri,
                                        queryType,
                                        uri,
                                        dateTaken,
                                        duration
                                    )
                                )
                            }
                        }
                    }

                } while (contentUri.moveToNext())
            }
            // Closes the cursor on the normal path. Any exception jumps to the catch, which closes
            // an open cursor and drops the error, so items added so far stay in the list.
            if (contentUri != null) {
                contentUri.close()
            }
        } catch (e: Exception) {
            if (contentUri != null && !contentUri.isClosed) {
                contentUri.close()
            }
        }
    }
}

/*
 * Carries one video's URI, list position, thumbnail URI, duration in milliseconds and file size as
 * a Parcelable.
 */
package com.dorvinia.app.fennovel.ui.video.gallery

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

data class MediaItem(
    val uri: Uri,
    val position: Int,
    val thumbnailUri: Uri,
    val durationMs: Int,
    val fileSize: Int,
) : Parcelable {

    /**
     * Fields are written in declaration order, so CREATOR's reader must read the same types in
     * this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeInt(position)
        dest.writeParcelable(thumbnailUri, flags)
        dest.writeInt(durationMs)
        dest.writeInt(fileSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object { @JvmField val CREATOR = MultiParcelCreator(3) }
}

/*
 * Holds an album's id, name, cover path and item count as a Parcelable, so an album can travel in
 * an Intent, as GalleryActivity reads one under "ALBUM".
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelCreator

class MediaAlbum(
    val albumId: Long,
    val albumName: String?,
    var coverPath: String?,
    var itemCount: Int
) : Parcelable {

    // Read order: albumId, albumName, itemCount, coverPath
    constructor(parcel: Parcel) : this(
        albumId = parcel.readLong(),
        albumName = parcel.readString(),
        itemCount = parcel.readInt(),
        coverPath = parcel.readString()
    )

    override fun describeContents(): Int = 0
    /**
     * Any change to this order must be mirrored in the Parcel constructor, or later fields are
     * read back shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(albumId)
        dest.writeString(albumName)
        dest.writeInt(itemCount)
        dest.writeString(coverPath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaAlbum> = MultiParcelCreator(15) as Parcelable.Creator<MediaAlbum>
    }
}

/*
 * Rebuilds one of several parcelable types from a Parcel, with kind fixed at construction choosing
 * both the type createFromParcel reads and the element type newArray allocates. Most kinds
 * delegate to the type's own CREATOR, and the rest read fields by hand, where each read must take
 * values in the same order and count as they were written. Every kind above 17, and any negative
 * one, is treated as IntentSenderRequest in both methods.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.ResultReceiverWrapperCreator
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.databinding.ObservableBoolean
import androidx.versionedparcelable.ParcelImpl
import com.google.android.gms.common.internal.BinderWrapper
import com.google.android.material.internal.ParcelableSparseBooleanArray
import com.google.android.material.internal.ParcelableSparseIntArray
import com.dorvinia.app.fennovel.ui.gallery.MediaAlbum
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem

class MultiParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? {
        when (kind) {
            0 -> return ParcelImpl.CREATOR.createFromParcel(parcel)
            1 -> {
                // The leading count sizes both arrays, and readIntArray and readBooleanArray
                // expect the stored arrays to have exactly that length; keys and values pair by
                // index, so size 2 with keys 5, 9 and values true, false gives 5 to true and 9 to
                // false, and a repeated key keeps its last value.
                val size = parcel.readInt()
                val sba = ParcelableSparseBooleanArray(size)
                val keys = IntArray(size)
                val values = BooleanArray(size)
                parcel.readIntArray(keys)
                parcel.readBooleanArray(values)
                for (i in 0 until size) {
                    sba.put(keys[i], values[i])
                }
                return sba
            }
            2 -> {
                // Same layout as kind 1, with int values in place of booleans.
                val size = parcel.readInt()
                val sia = ParcelableSparseIntArray(size)
                val keys = IntArray(size)
                val values = IntArray(size)
                parcel.readIntArray(keys)
                parcel.readIntArray(values)
                for (i in 0 until size) {
                    sia.put(keys[i], values[i])
                }
                return sia
            }
            // Arguments are evaluated left to right, so the parcel is read as parcelable, int,
            // parcelable, int, int in that order.
            3 -> return MediaItem(
                parcel.readParcelable(MediaItem::class.java.classLoader),
                parcel.readInt(),
                parcel.readParcelable(MediaItem::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt(),
            )
            4 -> return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel)
            5 -> {
                // A null description yields null; otherwise its fields are copied into a
                // MediaDescriptionCompat builder.
                val description = MediaDescription.CREATOR.createFromParcel(parcel) ?: return null
                val id = description.mediaId
                val title = description.title
                val subtitle = description.subtitle
                val desc = description.description
                val icon = description.iconBitmap
                val iconUri = description.iconUri
                var extras = description.extras
                var mediaUri: Uri? = null
                if (extras != null) {
                    // The class loader is set so the bundle can unmarshal the Uri stored under the
                    // media URI key.
                    extras.classLoader = MultiParcelCreator::class.java.classLoader
                    mediaUri = extras.getParcelable<Parcelable>("android.support.v4.media.description.MEDIA_URI") as Uri?
                }
                // A media URI carried in the extras is taken out of them
                if (mediaUri != null) {
                    // When the extras hold only the URI and the null-bundle flag, nothing else
                    // remains, so the extras become null; otherwise both keys are removed and any
                    // other entries are kept.
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") &&
                        extras.size() == 2
                    ) {
                        extras = null
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }
                if (mediaUri == null) {
                    // A URI found in the extras takes precedence, and the description's own media
                    // URI is used only when the extras had none.
                    mediaUri = description.mediaUri
                }
                return MediaDescriptionCompat.Builder().setMediaId(id).setTitle(title).setSubtitle(subtitle).setDescription(desc)
                    .setIconBitmap(icon).setIconUri(iconUri).setExtras(extras).setMediaUri(mediaUri).build()
            }
            6 -> return MediaMetadataCompat.CREATOR.createFromParcel(parcel)
            7 -> return RatingCompat.CREATOR.createFromParcel(parcel)
            8 -> return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel)
            9 -> {
                // The ResultReceiver read from the parcel is wrapped rather than returned
                // directly.
                return ResultReceiverWrapperCreator.wrap(ResultReceiver.CREATOR.createFromParcel(parcel))
            }
            10 -> return MediaSessionCompat.Token.CREATOR.createFromParcel(parcel)
            11 -> {
                // The constructor's zeros are overwritten by five ints read in fixed order: volume
                // type, audio stream, control type, max volume, current volume.
                val info = ParcelableVolumeInfo(0, 0, 0, 0, 0)
                info.volumeType = parcel.readInt()
                info.audioStream = parcel.readInt()
                info.controlType = parcel.readInt()
                info.maxVolume = parcel.readInt()
                info.currentVolume = parcel.readInt()
                return info
            }
            12 -> return PlaybackStateCompat.CREATOR.createFromParcel(parcel)
            // Only 1 reads as true; 0 and every other int read as false.
            13 -> return ObservableBoolean(parcel.readInt() == 1)
            14 -> return BinderWrapper(parcel.readStrongBinder())
            15 -> return MediaAlbum(parcel)
            16 -> return android.support.v4.os.ResultReceiver.CREATOR.createFromParcel(parcel)
            17 -> {
                val resultCode = parcel.readInt()
                var data: Intent? = null
                // A flag comes before the optional Intent: nonzero means an Intent follows, and
                // zero leaves data null and reads nothing more.
                if (parcel.readInt() != 0) {
                    data = Intent.CREATOR.createFromParcel(parcel)
                }
                return ActivityResult(resultCode, data)
            }
            else -> return IntentSenderRequest.CREATOR.createFromParcel(parcel)
        }
    }

    /**
     * Must map each kind to the same type as createFromParcel; kind 9 delegates to the wrapper
     * creator's own array factory, and every other branch returns an array of size nulls.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ParcelImpl>(size)
            1 -> arrayOfNulls<ParcelableSparseBooleanArray>(size)
            2 -> arrayOfNulls<ParcelableSparseIntArray>(size)
            3 -> arrayOfNulls<MediaItem>(size)
            4 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            5 -> arrayOfNulls<MediaDescriptionCompat>(size)
            6 -> arrayOfNulls<MediaMetadataCompat>(size)
            7 -> arrayOfNulls<RatingCompat>(size)
            8 -> arrayOfNulls<MediaSessionCompat.QueueItem>(size)
            9 -> ResultReceiverWrapperCreator.newArray(size)
            10 -> arrayOfNulls<MediaSessionCompat.Token>(size)
            11 -> arrayOfNulls<ParcelableVolumeInfo>(size)
            12 -> arrayOfNulls<PlaybackStateCompat>(size)
            13 -> arrayOfNulls<ObservableBoolean>(size)
            14 -> arrayOfNulls<BinderWrapper>(size)
            15 -> arrayOfNulls<MediaAlbum>(size)
            16 -> arrayOfNulls<android.support.v4.os.ResultReceiver>(size)
            17 -> arrayOfNulls<ActivityResult>(size)
            else -> arrayOfNulls<IntentSenderRequest>(size)
        }
    }
}

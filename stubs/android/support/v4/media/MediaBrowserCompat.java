// stand-in for media-compat's MediaBrowserCompat (not served): only the parcel-read MediaItem
package android.support.v4.media;

import android.os.Parcel;

public final class MediaBrowserCompat {
    public static final class MediaItem {
        public final int flags;
        public final MediaDescriptionCompat description;

        public MediaItem(Parcel parcel) {
            flags = parcel.readInt();
            description = null;
        }
    }
}

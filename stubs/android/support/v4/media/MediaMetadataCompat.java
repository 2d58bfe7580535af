// stand-in for media-compat's MediaMetadataCompat (not served): reads its bundle from a parcel
package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;

public final class MediaMetadataCompat {
    public final Bundle bundle;

    public MediaMetadataCompat(Parcel parcel) {
        bundle = parcel.readBundle(MediaMetadataCompat.class.getClassLoader());
    }
}

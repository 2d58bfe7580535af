// stand-in for media-compat's MediaSessionCompat (not served): the parcel-created nested types
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

public final class MediaSessionCompat {
    public static final class QueueItem {
        public final long id;

        public QueueItem(Parcel parcel) {
            id = parcel.readLong();
        }
    }

    public static final class ResultReceiverWrapper {
        public ResultReceiver a;
    }

    public static final class Token {
        public final Parcelable inner;

        public Token(Parcelable inner) {
            this.inner = inner;
        }
    }
}

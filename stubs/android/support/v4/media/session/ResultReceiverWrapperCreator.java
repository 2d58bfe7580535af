// Hands on to the served androidx.media: MediaSessionCompat.ResultReceiverWrapper is package-private there, so
// MultiParcelCreator (kind 9) reaches its constructor and CREATOR from this class in the same package.
package android.support.v4.media.session;

import android.os.ResultReceiver;

public final class ResultReceiverWrapperCreator {
    private ResultReceiverWrapperCreator() {
    }

    public static Object wrap(ResultReceiver receiver) {
        return new MediaSessionCompat.ResultReceiverWrapper(receiver);
    }

    public static Object[] newArray(int size) {
        return MediaSessionCompat.ResultReceiverWrapper.CREATOR.newArray(size);
    }
}

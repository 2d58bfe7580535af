// stand-in for the proxy to a ResultCallback in another process: holds the remote binder
package app.receiver;

import android.os.IBinder;

public class ResultCallbackProxy implements ResultCallback {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

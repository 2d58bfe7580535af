// stand-in for the support ResultReceiver's binder callback interface (IResultReceiver)
package app.receiver;

import android.os.IInterface;

public interface ResultCallback extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
}

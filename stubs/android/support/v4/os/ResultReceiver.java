// stand-in for media-compat's support ResultReceiver (not served): holds its callback (a)
package android.support.v4.os;

import app.receiver.ResultCallback;

public class ResultReceiver {
    public ResultCallback a;
}

/*
 * Routes content committed by an input method to the host's target view rather than straight to
 * the wrapped connection. commitContent may first request read permission, then rebuilds the
 * content as a clip with link URI and extras and offers it through O.i; a failed permission
 * request or content the target leaves unconsumed falls back to the wrapped connection.
 */
package input.commit;

import crashlytics.analytics.InputCallbackHost;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.O;
import androidx.core.view.c_2;
import androidx.core.view.d_2;
import androidx.core.view.f_2;

import app.delegate.ContentInfoHolder;
import app.delegate.DelegatingWrapper;

import widget.InputTarget;

public final class CommitContentConnection extends InputConnectionWrapper {
    public final InputCallbackHost hostCallback;

    public CommitContentConnection(InputConnection connection, InputCallbackHost host) {
        // false makes the wrapper immutable, so its target connection can't be replaced later with
        // setTarget.
        super(connection, false);
        this.hostCallback = host;
    }

    @Override
    public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        DelegatingWrapper wrapper = info == null ? null : new DelegatingWrapper(new ContentInfoHolder(info, 12), 10);
        InputCallbackHost host = this.hostCallback;
        Bundle extras;
        // flag 1: the IME asks for read permission on the content URI
        if ((flags & 1) != 0) {
            try {
                ((InputContentInfo)((ContentInfoHolder)wrapper.delegate).value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // On failure the original arguments go to the wrapped connection unchanged.
                return super.commitContent(info, flags, opts);
            }

            InputContentInfo contentInfo = (InputContentInfo)((ContentInfoHolder)wrapper.delegate).value;
            // Copying keeps the caller's Bundle unmodified; a null opts becomes an empty Bundle.
            if (opts == null) {
                extras = new Bundle();
            } else {
                extras = new Bundle(opts);
            }

            // The info travels in extras so the receiver can get the InputContentInfo back.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        } else {
            // Without the flag no copy is made and opts, possibly null, are passed as they are.
            extras = opts;
        }

        ContentInfoHolder holder;
        ClipData clip = new ClipData(((InputContentInfo)((ContentInfoHolder)wrapper.delegate).value).getDescription(), new ClipData.Item(((InputContentInfo)(holder = (ContentInfoHolder)wrapper.delegate).value).getContentUri()));
        // source 2 marks the content as coming from the input method
        c_2 builder;
        // API 31 and up build through ContentInfoHolder; older versions set clip and source on
        // d_2's fields directly; both are then used through c_2 below.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoHolder(clip, 2);
        } else {
            d_2 compatBuilder = new d_2();
            builder = compatBuilder;
            compatBuilder.c = clip;
            compatBuilder.e = 2;
        }

        builder.l(((InputContentInfo)holder.value).getLinkUri());
        builder.setExtras(extras);
        f_2 content = builder.e();
        // a null remainder means the target view consumed the whole content
        if (O.i((InputTarget) host.target, content) == null) {
            return true;
        }
        return super.commitContent(info, flags, opts);
    }
}

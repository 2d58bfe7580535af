/*
 * Binder status callback that passes each received Status, with Boolean.TRUE as the result and the
 * stored TaskCompletionSource, to TaskUtil.a. That result is its only difference from
 * NullStatusCallback.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public StatusCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.a(status, Boolean.TRUE, this.taskSource);
    }
}

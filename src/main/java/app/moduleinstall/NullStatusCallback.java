/*
 * Binder status callback that passes each received Status, with a null result and the stored
 * TaskCompletionSource, to TaskUtil.a.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class NullStatusCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public NullStatusCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.a(status, null, this.taskSource);
    }
}

/*
 * Routes module install callbacks into one TaskCompletionSource, choosing the path by the
 * requestCode given at construction. Each override handles only its own codes: Q takes 0, j0 takes
 * 1, N takes 2 and 3, and w takes 4. Each passes the status, any response and taskSource to
 * TaskUtil.a, and any other code falls through to the zaa superclass. For example, a callback
 * built with code 2 forwards N calls but sends Q calls to super.Q.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleInstallCallback extends zaa {
    /**
     * Fixed at construction; it decides which override forwards to taskSource.
     */
    public final int requestCode;
    public final TaskCompletionSource taskSource;

    public ModuleInstallCallback(int requestCode, TaskCompletionSource taskCompletionSource) {
        this.requestCode = requestCode;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public void Q(Status status, ModuleAvailabilityResponse moduleAvailabilityResponse) {
        switch (this.requestCode) {
            case 0:
                TaskUtil.a(status, moduleAvailabilityResponse, this.taskSource);
                return;
            default:
                super.Q(status, moduleAvailabilityResponse);
                return;
        }
    }

    @Override
    public void j0(Status status) {
        switch (this.requestCode) {
            case 1:
                // No response object comes with this callback, so null is passed along with the
                // status.
                TaskUtil.a(status, null, this.taskSource);
                return;
            default:
                super.j0(status);
                return;
        }
    }

    @Override
    public void N(Status status, ModuleInstallResponse moduleInstallResponse) {
        switch (this.requestCode) {
            case 2:
                TaskUtil.a(status, moduleInstallResponse, this.taskSource);
                return;
            case 3:
                if (moduleInstallResponse != null) {
                    throw null;
                }
                // For code 3, only the status is forwarded, with a null response.
                TaskUtil.a(status, null, this.taskSource);
                if (status.a > 0 || moduleInstallResponse != null && moduleInstallResponse.c) {
                    Preconditions.i(null, "Listener must not be null");
                    throw null;
                }
                return;
            default:
                super.N(status, moduleInstallResponse);
                return;
        }
    }

    @Override
    public void w(Status status, ModuleInstallIntentResponse moduleInstallIntentResponse) {
        switch (this.requestCode) {
            case 4:
                TaskUtil.a(status, moduleInstallIntentResponse, this.taskSource);
                return;
            default:
                super.w(status, moduleInstallIntentResponse);
                return;
        }
    }
}

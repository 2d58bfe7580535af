// Stand-in for Crashlytics' worker step (a merged lambda; a service stand-in: nothing is reported): the
// served Continuation that runs the job it wraps once the worker's previous task is done.
package continuation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskContinuation implements Continuation<Object, Task<Object>> {
    private final Object job;
    private final int kind;

    public TaskContinuation(Object job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<Object> previous) {
        if (job instanceof Runnable) ((Runnable) job).run();
        return Tasks.forResult(null);
    }
}

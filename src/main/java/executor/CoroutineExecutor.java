/*
 * Builds a task executor that wraps the supplied ExecutorService in H_2 and derives the r_2 scope
 * from it through w_2.l. It also keeps a main-looper Handler and an ExecutorCallback bound to
 * itself.
 */
package executor;

import callbacks.ExecutorCallback;

import android.os.Handler;

import androidx.room.H_2;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.r_2;
import kotlinx.coroutines.w_2;

public final class CoroutineExecutor implements TaskExecutor {
    public final H_2 executor;
    public final Handler mainHandler;
    public final r_2 scope;
    public final ExecutorCallback callback;

    /**
     * @param executor 백그라운드 작업을 수행할 스레드/풀을 제공하는 Executor.
     **/
    public CoroutineExecutor(ExecutorService executor) {
        super();
        this.mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        this.callback = new ExecutorCallback(this, 1);

        this.executor = new H_2(executor);
        // This must follow the executor assignment, because the scope is derived from
        // this.executor.
        this.scope = w_2.l(this.executor);
    }
}

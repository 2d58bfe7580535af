// Stand-in for Play Services' SuccessContinuation (play-services-tasks, not served).
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}

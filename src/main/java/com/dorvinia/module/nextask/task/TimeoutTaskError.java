/*
 * Task error for an expired time limit: both message methods return the same fixed text, the
 * Context is unused, and no exception is attached.
 */
package com.dorvinia.module.nextask.task;

import android.content.Context;

public final class TimeoutTaskError implements Task.TaskError {
    @Override
    public final String getMessage() {
        return "Timeout";
    }

    @Override
    public final String getLocalizedMessage(Context context) {
        return "Timeout";
    }

    @Override
    public final Exception getException() {
        return null;
    }
}

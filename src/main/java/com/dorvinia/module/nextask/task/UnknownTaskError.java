/*
 * Fallback task error: both message methods return the same fixed text, the Context is unused, and
 * no exception is attached.
 */
package com.dorvinia.module.nextask.task;

import android.content.Context;

public final class UnknownTaskError implements Task.TaskError {
    @Override
    public final String getMessage() {
        return "Unknown";
    }

    @Override
    public final String getLocalizedMessage(Context context) {
        return "Unknown";
    }

    @Override
    public final Exception getException() {
        return null;
    }
}

/*
 * Task error for a missing result: both message methods return the same fixed text, the Context is
 * unused, and no exception is attached.
 */
package com.dorvinia.module.nextask.task;

import android.content.Context;

public final class NoResultTaskError implements Task.TaskError {
    @Override
    public final String getMessage() {
        return "No result available";
    }

    @Override
    public final String getLocalizedMessage(Context context) {
        return "No result available";
    }

    @Override
    public final Exception getException() {
        return null;
    }
}

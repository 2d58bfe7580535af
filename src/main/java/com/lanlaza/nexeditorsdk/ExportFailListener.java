/*
 * Logs export failures under the nexEngine tag, prefixed with the id of the engine held by the
 * wrapped export listener. It notifies nothing else.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

import com.dorvinia.module.nextask.task.Task;

/**
 * OnFailListener for exports
 */
public final class ExportFailListener implements Task.OnFailListener {
    public final ExportTaskListener2 exportTaskListener;

    public ExportFailListener(ExportTaskListener2 exportTaskListener) {
        this.exportTaskListener = exportTaskListener;
    }

    @Override
    public void onFail(Task task, Task.Event evt, Task.TaskError err) {
        nexEngine engine = exportTaskListener.engine;
        Log.e("nexEngine", "[" + engine.mId + "]export fail!=" + err);
    }
}

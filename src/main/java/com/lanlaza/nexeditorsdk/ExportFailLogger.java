/*
 * Task failure listener that writes each export failure to the Android error log, tagged with the
 * id of the session's engine; it does nothing else.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

import com.dorvinia.module.nextask.task.Task;

public final class ExportFailLogger implements Task.OnFailListener {
    public final ExportSession session;

    public ExportFailLogger(ExportSession session) {
        this.session = session;
    }

    @Override
    public final void onFail(Task task, Task.Event event, Task.TaskError error) {
        Log.e("nexEngine", "[" + session.engine.mId + "]export fail!=" + error);
    }
}

/*
 * A ResultTask for one asynchronous editor job that registers itself in the static
 * MediaInfoManager.tasksById map under its task id as soon as it is built. Each constructor stores
 * a different kind of input and handler, and every handler is kept as the ErrorListener callback.
 * When a failure or result is sent, the task removes its own entry. Once the map is empty, a
 * non-null MediaInfoManager.completionTask is signalled COMPLETE.
 */
package app.editor.task;

import app.listener.ThumbnailListener;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

public final class EditorTask extends ResultTask {
    public static final int INITIAL_VALUE = 0;
    public final ErrorListener callback;
    public boolean cancelled = false;
    public final Object input;
    public final ThumbnailListener listener;
    public final Object settings;
    public final MediaInfoManager owner;
    public int state = 3;

    public EditorTask(MediaInfoManager mediaInfoManager, ThumbnailRequest request, ThumbnailRequestHandler thumbnailRequestHandler, ThumbnailListener thumbnailListener) {
        this.callback = thumbnailRequestHandler;
        this.listener = thumbnailListener;
        this.settings = null;
        this.owner = mediaInfoManager;
        this.input = request;
        MediaInfoManager.tasksById.put(getTaskId(), this);
    }

    public EditorTask(MediaInfoManager mediaInfoManager, String input, BeatDetectionHandler beatDetectionHandler, Object settings) {
        this.callback = beatDetectionHandler;
        this.listener = null;
        // Only this constructor keeps settings; the others leave it null. Only the thumbnail
        // constructor sets listener.
        this.settings = settings;
        this.owner = mediaInfoManager;
        this.input = input;
        MediaInfoManager.tasksById.put(getTaskId(), this);
    }

    public EditorTask(MediaInfoManager mediaInfoManager, Object input, ErrorListener errorListener) {
        this.callback = errorListener;
        this.listener = null;
        this.settings = null;
        this.owner = mediaInfoManager;
        this.input = input;
        MediaInfoManager.tasksById.put(getTaskId(), this);
    }

    @Override // com.dorvinia.module.nextask.task.ResultTask
    public final void sendFailure(Task.TaskError taskError) {
        // Reports only while the map still holds this same task under its id. A second report, or
        // one from a task that has been replaced under that id, does nothing.
        if (MediaInfoManager.tasksById.get(getTaskId()) != this) {
            return;
        }
        // The failure is sent before the entry is removed, whereas sendResult removes the entry
        // first and sends the result last.
        super.sendFailure(taskError);
        MediaInfoManager.tasksById.remove(getTaskId());
        // Fires only for the last registered task: removing the one remaining entry leaves size 0.
        if (MediaInfoManager.tasksById.size() == 0 && MediaInfoManager.completionTask != null) {
            MediaInfoManager.completionTask.signalEvent(Task.Event.COMPLETE);
        }
    }

    @Override // com.dorvinia.module.nextask.task.ResultTask
    public final void sendResult(Object result) {
        if (MediaInfoManager.tasksById.get(getTaskId()) != this) {
            return;
        }
        MediaInfoManager.tasksById.remove(getTaskId());
        if (MediaInfoManager.tasksById.size() == 0 && MediaInfoManager.completionTask != null) {
            MediaInfoManager.completionTask.signalEvent(Task.Event.COMPLETE);
        }
        super.sendResult(result);
    }
}

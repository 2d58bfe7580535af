// Stand-in for the editor SDK's MediaInfoManager (not in the tree): the queue of media-info tasks
// (here: beat detection) that the in-tree EditorTask, BeatDetectionHandler and BeatResultTask use.
package app.editor.task;

import android.util.SparseArray;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class MediaInfoManager {
    public static final SparseArray<Object> tasksById = new SparseArray<>();
    public static final ArrayList<EditorTask> beatQueue = new ArrayList<>();
    /** Thumbnail requests the engine put off; the engine stand-in makes none, so nothing is resent from here. */
    public static final ArrayList<EditorTask> retryQueue = new ArrayList<>();
    public static final Executor ioExecutor = Executors.newSingleThreadExecutor();
    public static final Executor mediaInfoExecutor = ioExecutor;
    public static Task completionTask;
    private static TorvaLor sEditor;
    private static final MediaInfoManager sInstance = new MediaInfoManager();

    private MediaInfoManager() {
    }

    /** The engine the tasks run on; set when the engine is created. */
    public static void setEditor(TorvaLor editor) {
        sEditor = editor;
        if (editor != null) {
            editor.setOnAudioFeatureListener(new AudioFeatureListener());
        }
    }

    public static TorvaLor getEditor() {
        return sEditor;
    }

    /** Queues beat detection of the audio at path; the task gets the result or the failure. */
    public static ResultTask<NexAudioFeatureResultInfo> getBeatInfo(String path) {
        EditorTask task = new EditorTask(sInstance, path, new BeatDetectionHandler(), null);
        if (sEditor == null) {
            task.sendFailure(TorvaLor.ErrorCode.INVALID_STATE);
        } else {
            requestBeats(task);
        }
        return task;
    }

    private static void requestBeats(EditorTask task) {
        TorvaLor.ErrorCode result = sEditor.startBeatDetection((String) task.input, task.getTaskId());
        if (result != TorvaLor.ErrorCode.NONE) {
            task.sendFailure(result);
        }
    }

    /** Sends the queued requests that the engine put off (INVALID_STATE) again. */
    public static void drainBeatQueue() {
        if (sEditor == null || beatQueue.isEmpty()) return;
        ArrayList<EditorTask> queued = new ArrayList<>(beatQueue);
        beatQueue.clear();
        for (EditorTask task : queued) {
            if (!task.cancelled) requestBeats(task);
        }
    }

    /** Resends put-off thumbnail requests (ThumbnailRequestHandler calls it after each reply); thumbnails are not rebuilt, so none wait. */
    public static void drainRetryQueue() {
    }
}

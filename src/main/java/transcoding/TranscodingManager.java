/*
 * Keeps the global transcoding queue and starts tasks one at a time. Tasks wait in pendingTasks,
 * and startNextTask takes the first one only when the editor is idle. It hands that task to a
 * TranscodeStartListener, which records it as currentTask. The listeners here are shared by every
 * task, and appContext must be set before any task is started.
 */
package transcoding;

import android.content.Context;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import torvalor.device.AppStorage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class TranscodingManager {
    public static Context appContext = null;
    public static TranscodingTask currentTask = null;
    public static final ArrayList<TranscodingTask> pendingTasks = new ArrayList<>();
    public static final HashMap<String, WeakReference<TranscodingTask>> tasksByPath = new HashMap<>();
    public static final TranscodingDoneListener successListener = new TranscodingDoneListener();
    public static final TranscodingDoneAltListener cancelListener = new TranscodingDoneAltListener();
    public static final TranscodingFailListener failListener = new TranscodingFailListener();
    public static final TranscodingListener transcodingListener = new TranscodingListener();

    public static TranscodingTask findRunningTask(String path) {
        TranscodingTask transcodingTask;
        WeakReference<TranscodingTask> weakReference = tasksByPath.get(path);
        // A path maps to a task only while the task is still referenced and is either running or
        // has an existing output; otherwise the result is null.
        if (weakReference == null || (transcodingTask = weakReference.get()) == null || !(transcodingTask.isRunning() || transcodingTask.pathExists(transcodingTask.outputPath))) {
            return null;
        }
        return transcodingTask;
    }

    public static void startNextTask() {
        TorvaLor editor = AppStorage.getEditor();
        editor.setOnTranscodingListener(transcodingListener);
        if (!editor.isTranscoding() && !pendingTasks.isEmpty()) {
            ArrayList<TranscodingTask> queue = pendingTasks;
            TranscodingTask task = queue.remove(0);
            // Measured again for each task, on the storage that holds the app's external files
            // directory.
            long freeSpace = appContext.getExternalFilesDir(null).getParentFile().getFreeSpace();
            editor.detectAndSetEditorColorFormat(appContext).onComplete(new TranscodeStartListener(task, editor, task.exportProfile, freeSpace));
        }
    }
}

/*
 * Runs once the editor has finished detecting its color format, and starts transcoding one task.
 * It first attaches the manager's shared success, cancel and failure listeners. It then calls the
 * editor with the profile's size and bitrate, the measured free space and the stored "up" value.
 * On error the task is failed and the queue moves on; on success the task is marked started and
 * becomes the manager's current task.
 */
package transcoding;

import android.os.SystemClock;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.Task;
import com.lanlaza.kminternal.dorvinia.config.NexExportProfile;
import torvalor.device.AppStorage;

public final class TranscodeStartListener implements Task.OnTaskEventListener {
    public final TranscodingTask task;
    public final TorvaLor editor;
    public final NexExportProfile exportProfile;
    public final long freeSpace;

    public TranscodeStartListener(TranscodingTask transcodingTask, TorvaLor torvaLor, NexExportProfile nexExportProfile, long freeSpace) {
        this.task = transcodingTask;
        this.editor = torvaLor;
        this.exportProfile = nexExportProfile;
        this.freeSpace = freeSpace;
    }

    @Override // com.dorvinia.module.nextask.task.Task.OnTaskEventListener
    public final void onTaskEvent(Task task, Task.Event event) {
        this.task.onSuccess(TranscodingManager.successListener);
        this.task.onCancel(TranscodingManager.cancelListener);
        this.task.onFailure(TranscodingManager.failListener);
        // Width and height are each passed twice, once as frame size and once as output size, both
        // read from the export profile.
        int frameWidth = this.exportProfile.width();
        int frameHeight = this.exportProfile.height();
        int width = this.exportProfile.width();
        int height = this.exportProfile.height();
        int bitrate = this.exportProfile.bitrate();
        String upValue = AppStorage.getValue("up");
        TorvaLor torvaLor = this.editor;
        TranscodingTask transcodingTask = this.task;
        TorvaLor.ErrorCode errorCode = torvaLor.transcodingStart_internal(transcodingTask.sourcePath, transcodingTask.outputPath, frameWidth, frameHeight, width, height, bitrate, this.freeSpace, 30, 0, upValue);
        if (errorCode.isError()) {
            TranscodingTask failedTask = this.task;
            failedTask.sendFailure(errorCode);
            TranscodingManager.startNextTask();
            return;
        }
        TranscodingTask startedTask = this.task;
        // A task may start only once, and a second start throws IllegalStateException.
        if (startedTask.notStarted) {
            startedTask.notStarted = false;
            SystemClock.uptimeMillis();
            startedTask.transcoding = true;
            startedTask.setProgress(0, 100);
            // cancel checks this to decide whether it must stop the editor.
            TranscodingManager.currentTask = startedTask;
            return;
        }
        throw new IllegalStateException();
    }
}

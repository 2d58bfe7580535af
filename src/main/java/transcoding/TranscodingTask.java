/*
 * A single transcode job from a source path to an output path under an export profile, where
 * either path may be a file path or a content URI. notStarted and transcoding track its phase: the
 * start listener clears the first and sets the second, and the done listeners clear transcoding
 * again. cancel acts differently on the running task and on one still queued.
 */
package transcoding;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.ContentPathResolver;
import com.dorvinia.module.nextask.task.Task;
import com.lanlaza.kminternal.dorvinia.config.NexExportProfile;
import torvalor.device.AppStorage;

import java.io.File;
import java.util.ArrayList;

public final class TranscodingTask extends Task {
    public final NexExportProfile exportProfile;
    public final String sourcePath;
    public final String outputPath;
    public boolean notStarted = true;
    public boolean transcoding = false;
    public final Context context;

    public TranscodingTask(String sourcePath, String outputPath, NexExportProfile nexExportProfile, Context context) {
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
        this.exportProfile = nexExportProfile;
        this.context = context;
    }

    public final void deletePath(String path) {
        // Content URIs go through the content resolver, and anything else is treated as a file
        // path.
        if (ContentPathResolver.isContentURI(path)) {
            this.context.getContentResolver().delete(Uri.parse(path), null, null);
        } else {
            new File(path).delete();
        }
    }

    public final boolean pathExists(String path) {
        // A content URI counts as existing only if it opens for reading with a valid descriptor,
        // and any exception means false.
        if (ContentPathResolver.isContentURI(path)) {
            try {
                ParcelFileDescriptor openFileDescriptor = this.context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
                if (openFileDescriptor == null || openFileDescriptor.getFd() < 0) {
                    return false;
                }
                openFileDescriptor.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return new File(path).exists();
        }
    }

    public final void signalTranscodingDone() {
        // A signal that arrives twice, or before the task has started, only logs a warning.
        if (!this.transcoding) {
            Log.w("TranscodingTask", "signalTranscodingDone called, but not transcoding");
            return;
        }
        SystemClock.uptimeMillis();
        this.transcoding = false;
    }

    @Override
    public final void cancel() {
        // The running task is stopped in the editor, and its partial output is deleted before the
        // cancel event is sent.
        if (this == TranscodingManager.currentTask) {
            AppStorage.getEditor().transcodingStop_internal();
            String path = this.outputPath;
            if (pathExists(path)) {
                deletePath(path);
            }
            signalEvent(Task.Event.CANCEL);
            return;
        }
        ArrayList pendingTasks = TranscodingManager.pendingTasks;
        // A task that is neither current nor queued, such as one already finished, is left alone
        // and gets no event.
        if (pendingTasks.remove(this)) {
            Log.d("Transcoder", "s_pendingTasks.remove(task)      Task.Event.CANCEL!!!!!!!!!!!!!!!!!!!!!!");
            signalEvent(Task.Event.CANCEL);
        }
    }
}

/*
 * Handles the editor's reply to a detail-thumbnail request, using the EditorTask's state as a
 * retry budget. A failure either requeues the task on retryQueue or deletes thumbFile and fails
 * the task. Success either finishes at once in no-cache mode or starts ThumbnailExtractTask on
 * mediaInfoExecutor. Every path except a retry after INPROGRESS_GETCLIPINFO calls drainRetryQueue.
 */
package app.editor.task;

import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.Task;

import java.io.File;

import thumbs.ThumbnailCallback;
import thumbs.YuvFrameCallback;

public final class ThumbnailRequestHandler implements ErrorListener {
    public final ThumbnailCallback callback;
    public final int thumbCount;
    public final File thumbFile;

    public ThumbnailRequestHandler(MediaInfoManager mediaInfoManager, File file, ThumbnailCallback thumbnailCallback, int thumbCount) {
        this.thumbFile = file;
        this.callback = thumbnailCallback;
        this.thumbCount = thumbCount;
    }

    @Override
    public final void onEditorAsyncDone(EditorTask editorTask, TorvaLor.ErrorCode errorCode) {
        if (errorCode != TorvaLor.ErrorCode.NONE) {
            // A cancelled task is failed with GETCLIPINFO_USER_CANCEL at once, whatever the error
            // code, and its budget is set to 0.
            if (editorTask.cancelled) {
                editorTask.state = 0;
                this.thumbFile.delete();
                editorTask.sendFailure(TorvaLor.ErrorCode.GETCLIPINFO_USER_CANCEL);
                MediaInfoManager.drainRetryQueue();
                return;
            }
            editorTask.state--;
            // YuvFrameCallback requests are never retried: the budget is forced to 0, so the final
            // failure branch runs.
            if (this.callback instanceof YuvFrameCallback) {
                editorTask.state = 0;
                Log.d("MediaInfo", "getDetailThumbnails::Raw File. No RETRYING=" + errorCode + ", ID=" + editorTask.getTaskId());
            }
            // For example, a task at state 3 drops to 2 and is retried; at state 1 the next
            // failure reaches 0 and fails the task.
            if (editorTask.state > 0) {
                this.thumbFile.delete();
                if (errorCode != TorvaLor.ErrorCode.GETCLIPINFO_USER_CANCEL && !editorTask.cancelled) {
                    MediaInfoManager.retryQueue.add(editorTask);
                    if (errorCode != TorvaLor.ErrorCode.INPROGRESS_GETCLIPINFO) {
                        MediaInfoManager.drainRetryQueue();
                        return;
                    }
                    // After INPROGRESS_GETCLIPINFO the task is queued without draining and waits
                    // for a later drain.
                    return;
                }
                // Reached only with a GETCLIPINFO_USER_CANCEL code, since cancelled tasks returned
                // earlier.
                editorTask.state = 0;
                editorTask.sendFailure(TorvaLor.ErrorCode.GETCLIPINFO_USER_CANCEL);
                MediaInfoManager.drainRetryQueue();
                return;
            }
            if (errorCode == TorvaLor.ErrorCode.GETCLIPINFO_USER_CANCEL || editorTask.cancelled) {
                editorTask.state = 0;
            }
            this.thumbFile.delete();
            editorTask.sendFailure(errorCode);
            MediaInfoManager.drainRetryQueue();
            return;
        }
        MediaInfoManager.drainRetryQueue();
        // When the input flags have this bit set, which the log calls no-cache mode, nothing is
        // extracted and the task completes at once with the shared NoOpResult.
        if ((((MediaInfoInput) editorTask.input).flags & 262144) == 262144) {
            Log.d("MediaInfo", "getDetailThumbnails::onEditorAsyncDone() no cache mode");
            editorTask.signalEvent(Task.Event.SUCCESS, Task.Event.COMPLETE);
            if (NoOpResult.INSTANCE == null) {
                NoOpResult.INSTANCE = new NoOpResult();
            }
            editorTask.sendResult(NoOpResult.INSTANCE);
            return;
        }
        new ThumbnailExtractTask(this, editorTask).executeOnExecutor(MediaInfoManager.mediaInfoExecutor, new Void[0]);
    }
}

/*
 * Extracts thumbnails from the handler's thumbFile through MediaInfoUtil on an AsyncTask worker,
 * then completes the owning EditorTask. A non-null TaskError from the extraction fails the task.
 * Otherwise it signals SUCCESS and COMPLETE and sends the shared NoOpResult.
 */
package app.editor.task;

import android.os.AsyncTask;

import com.dorvinia.module.nextask.task.Task;
import com.lanlaza.kminternal.dorvinia.mediainfo.MediaInfoUtil;

public final class ThumbnailExtractTask extends AsyncTask<Void, Void, Void> {
    public final ThumbnailRequestHandler handler;
    public final EditorTask owner;
    public Task.TaskError lastError = null;

    public ThumbnailExtractTask(ThumbnailRequestHandler thumbnailRequestHandler, EditorTask editorTask) {
        this.handler = thumbnailRequestHandler;
        this.owner = editorTask;
    }

    @Override
    public final Void doInBackground(Void[] params) {
        ThumbnailRequestHandler thumbnailRequestHandler = this.handler;
        // A thumbCount of 0 asks for the default of 50 thumbnails.
        if (thumbnailRequestHandler.thumbCount == 0) {
            this.lastError = MediaInfoUtil.extractThumbnails(thumbnailRequestHandler.thumbFile, 50, thumbnailRequestHandler.callback);
        } else {
            this.lastError = MediaInfoUtil.extractThumbnails(thumbnailRequestHandler.thumbFile, thumbnailRequestHandler.thumbCount, thumbnailRequestHandler.callback);
        }
        // The thumbFile is deleted after extraction whether or not it succeeded.
        thumbnailRequestHandler.thumbFile.delete();
        return null;
    }

    @Override
    public final void onPostExecute(Void voidR) {
        if (this.lastError != null) {
            this.owner.sendFailure(this.lastError);
            return;
        }
        this.owner.signalEvent(Task.Event.SUCCESS, Task.Event.COMPLETE);
        // NoOpResult.INSTANCE is created on first use and then shared by every later completion.
        if (NoOpResult.INSTANCE == null) {
            NoOpResult.INSTANCE = new NoOpResult();
        }
        this.owner.sendResult(NoOpResult.INSTANCE);
    }
}

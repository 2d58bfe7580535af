/*
 * Reads a MediaInfoManager's infoFile in the background, up to 204800 bytes, into a
 * MediaInfoResult and passes it to a ResultTask. Unlike FileReadTask, it never deletes the file.
 * onPostExecute stores the result, even a null one, and signals RESULT_AVAILABLE, SUCCESS and
 * COMPLETE.
 */
package app.editor.task;

import android.os.AsyncTask;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class OwnedFileReadTask extends AsyncTask {
    public final MediaInfoManager owner;
    public final ResultTask resultTask;

    public OwnedFileReadTask(MediaInfoManager mediaInfoManager, ResultTask resultTask) {
        this.owner = mediaInfoManager;
        this.resultTask = resultTask;
    }

    @Override
    // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        MediaInfoManager mediaInfoManager = ((MediaInfoManager[]) params)[0];
        // A missing file gives null without opening anything.
        if (!mediaInfoManager.infoFile.exists()) {
            return null;
        }
        // read at most 200 KiB
        int min = (int) Math.min(mediaInfoManager.infoFile.length(), 204800L);
        try {
            // An empty file gives a zero-length buffer. read then returns 0, 0 >= 0 holds, and an
            // empty MediaInfoResult is returned.
            byte[] buffer = new byte[min];
            InputStream fileInputStream = new FileInputStream(this.owner.infoFile);
            try {
                int read = fileInputStream.read(buffer);
                fileInputStream.close();
                // A short single read gives null instead of a partial buffer.
                if (read >= min) {
                    return new MediaInfoResult(buffer);
                }
                return null;
            } catch (Throwable throwable) {
                // Closes the stream on any failure before rethrowing; an IOException then lands in
                // the outer catch and yields null.
                fileInputStream.close();
                throw throwable;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        MediaInfoResult mediaInfoResult = (MediaInfoResult) result;
        this.resultTask.setResult(mediaInfoResult);
        // These events are signalled even for a null result, so a waiter sees success with no data
        // when nothing was read.
        this.resultTask.signalEvent(Task.Event.RESULT_AVAILABLE, Task.Event.SUCCESS, Task.Event.COMPLETE);
    }
}

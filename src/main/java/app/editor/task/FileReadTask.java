/*
 * Reads a file in the background into a MediaInfoResult and hands it to a waiting ResultTask.
 * doInBackground takes the file from the first parameter, reads up to 204800 bytes in a single
 * call, and deletes the file. onPostExecute stores the result, which may be null, and signals
 * RESULT_AVAILABLE, SUCCESS and COMPLETE.
 */
package app.editor.task;

import android.os.AsyncTask;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileReadTask extends AsyncTask {
    public final ResultTask resultTask;

    public FileReadTask(ResultTask resultTask) {
        this.resultTask = resultTask;
    }

    @Override
    // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        File file = ((File[]) params)[0];
        // A missing or zero-length file gives null and is not deleted.
        if (file.exists() && file.length() != 0) {
            // read at most 200 KiB; the file is deleted afterwards
            int min = (int) Math.min(file.length(), 204800L);
            try {
                byte[] buffer = new byte[min];
                InputStream fileInputStream = new FileInputStream(file);
                int i;
                try {
                    i = fileInputStream.read(buffer);
                } finally {
                    fileInputStream.close();
                    file.delete();
                }
                // One read call may return fewer bytes than requested; a short read gives null
                // instead of a partly filled result.
                if (i >= min) {
                    return new MediaInfoResult(buffer);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        MediaInfoResult mediaInfoResult = (MediaInfoResult) result;
        this.resultTask.setResult(mediaInfoResult);
        this.resultTask.signalEvent(Task.Event.RESULT_AVAILABLE, Task.Event.SUCCESS, Task.Event.COMPLETE);
    }
}

/*
 * Loads a clip's seek table of ints and publishes it on manager.seekTask. It prefers the cached
 * seekTableFile and falls back to asking the editor synchronously, caching the editor's answer.
 * doInBackground runs on an AsyncTask worker, so the file I/O and getClipInfoSync stay off the
 * main thread; onPostExecute reports the outcome.
 */
package app.editor.task;

import android.os.AsyncTask;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexClipInfo;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.Task;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SeekTableLoadTask extends AsyncTask<String, Void, int[]> {
    public final MediaInfoManager manager;

    public SeekTableLoadTask(MediaInfoManager mediaInfoManager) {
        this.manager = mediaInfoManager;
    }

    @Override
    public final int[] doInBackground(String[] paths) {
        int[] seekTable;
        MediaInfoManager mediaInfoManager = this.manager;
        try {
            File file = mediaInfoManager.seekTableFile;
            DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file));
            try {
                // Reads whole big-endian ints from at most 204800 bytes. A 1002-byte file gives
                // 250 entries and ignores the last 2 bytes, and a 300000-byte file gives 51200
                // entries. An empty file gives an empty, non-null table, which counts as success.
                int min = ((int) Math.min(file.length(), 204800)) / 4;
                seekTable = new int[min];
                for (int i = 0; i < min; i++) {
                    seekTable[i] = dataInputStream.readInt();
                }
            } finally {
                dataInputStream.close();
            }
        } catch (IOException e) {
            // No usable cached seek table: ask the editor and cache its answer
            TorvaLor superEditor = MediaInfoManager.getEditor();
            // This is reached when the cache file is missing or unreadable, or ends early, since
            // readInt then throws EOFException. paths[0] is the clip passed to the editor.
            if (superEditor != null) {
                NexClipInfo nexClipInfo = new NexClipInfo();
                if (!superEditor.getClipInfoSync(paths[0], nexClipInfo, true, 0).isError() && nexClipInfo.mSeekTable != null) {
                    try {
                        File outFile = mediaInfoManager.seekTableFile;
                        DataOutputStream dataOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(outFile)));
                        try {
                            for (int entry : nexClipInfo.mSeekTable) {
                                dataOutputStream.writeInt(entry);
                            }
                        } finally {
                            dataOutputStream.close();
                            outFile.setReadable(true);
                        }
                    } catch (IOException writeError) {
                        // A failed cache write removes the partial file and is logged, and the
                        // table is still returned.
                        mediaInfoManager.seekTableFile.delete();
                        writeError.printStackTrace();
                    }
                    return nexClipInfo.mSeekTable;
                }
            }
            // Reached when there is no editor, getClipInfoSync reports an error, or it returns no
            // seek table.
            seekTable = null;
        }
        return seekTable;
    }

    @Override
    public final void onPostExecute(int[] res) {
        int[] seekTable = res;
        MediaInfoManager mediaInfoManager = this.manager;
        if (seekTable == null) {
            // Failure signals only FAIL, while success signals RESULT_AVAILABLE, SUCCESS and
            // COMPLETE together.
            mediaInfoManager.seekTask.signalEvent(Task.Event.FAIL);
            return;
        }
        mediaInfoManager.seekTask.setResult(seekTable);
        mediaInfoManager.seekTask.signalEvent(Task.Event.RESULT_AVAILABLE, Task.Event.SUCCESS, Task.Event.COMPLETE);
    }
}

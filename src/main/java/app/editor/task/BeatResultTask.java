/*
 * Reads a finished beat-detection result from the editor on an AsyncTask worker and publishes it
 * on a ResultTask. doInBackground asks getBeatDetectionDoneResult to fill a fresh
 * NexAudioFeatureResultInfo for taskId. onPostExecute turns a filled result into RESULT_AVAILABLE,
 * SUCCESS and COMPLETE. It turns a null into an UNKNOWN failure plus FAIL and COMPLETE.
 */
package app.editor.task;

import android.os.AsyncTask;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

import logging.Logger3;

public final class BeatResultTask extends AsyncTask<Void, Void, NexAudioFeatureResultInfo> {
    public final int taskId;
    public final ResultTask resultTask;

    public BeatResultTask(int taskId, ResultTask resultTask) {
        this.taskId = taskId;
        this.resultTask = resultTask;
    }

    @Override
    public final NexAudioFeatureResultInfo doInBackground(Void[] params) {
        TorvaLor editor = MediaInfoManager.getEditor();
        NexAudioFeatureResultInfo nexAudioFeatureResultInfo = new NexAudioFeatureResultInfo();
        StringBuilder builder = new StringBuilder("getBeatDetectionDoneResult task id -> ");
        Logger3.appendAndLog(builder, this.taskId, "MediaInfo");
        // A false return means the editor has no result for this id, and the null sends
        // onPostExecute down the failure branch.
        if (editor.getBeatDetectionDoneResult(nexAudioFeatureResultInfo, this.taskId)) {
            return nexAudioFeatureResultInfo;
        }
        return null;
    }

    @Override
    public final void onPostExecute(NexAudioFeatureResultInfo nexAudioFeatureResultInfo) {
        NexAudioFeatureResultInfo resultInfo = nexAudioFeatureResultInfo;
        if (resultInfo != null) {
            this.resultTask.setResult(resultInfo);
            this.resultTask.signalEvent(Task.Event.RESULT_AVAILABLE, Task.Event.SUCCESS, Task.Event.COMPLETE);
            return;
        }
        this.resultTask.sendFailure(TorvaLor.ErrorCode.UNKNOWN);
        this.resultTask.signalEvent(Task.Event.FAIL, Task.Event.COMPLETE);
    }
}

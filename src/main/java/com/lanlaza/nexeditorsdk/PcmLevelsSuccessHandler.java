/*
 * Handles a finished PCM level request by passing the result's levels to the listener, without
 * touching any clip state.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

import app.editor.task.MediaInfoResult;

/**
 * PCM 레벨 작업의 onResultAvailable.
 * 성공 시 콜백이 있으면 결과의 PCM 레벨을 전달한다.
 */
public final class PcmLevelsSuccessHandler implements ResultTask.OnResultAvailableListener {
    public final nexClip.OnGetAudioPcmLevelsResultListener listener;

    public PcmLevelsSuccessHandler(nexClip.OnGetAudioPcmLevelsResultListener listener) {
        this.listener = listener;
    }

    public void onResultAvailable(ResultTask task, Task.Event event, Object result) {
        // The result is cast to MediaInfoResult, and a null listener means the levels are dropped.
        MediaInfoResult info = (MediaInfoResult) result;
        if (this.listener != null) {
            this.listener.onGetAudioPcmLevelsResult(info.levels);
        }

    }
}

/*
 * Handles a finished PCM level request for a clip by resetting the clip's pending flag and handing
 * the levels to the listener.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

import app.editor.task.MediaInfoResult;

/**
 * PCM 레벨 결과의 OnResultAvailableListener.
 * 결과 도착 시 m_gettingPcmData 를 해제하고, 콜백이 있으면 결과의 레벨을 전달한다.
 */
public final class PcmLevelsResultHandler implements ResultTask.OnResultAvailableListener {
    public final nexClip clip;
    public final nexClip.OnGetAudioPcmLevelsResultListener listener;

    public PcmLevelsResultHandler(nexClip clip, nexClip.OnGetAudioPcmLevelsResultListener listener) {
        this.clip = clip;
        this.listener = listener;
    }

    public void onResultAvailable(ResultTask task, Task.Event event, Object result) {
        // The result must be a MediaInfoResult, or the cast throws before the flag is reset.
        MediaInfoResult info = (MediaInfoResult) result;
        // The flag is reset even when no listener is registered.
        this.clip.m_gettingPcmData = false;
        if (this.listener != null) {
            this.listener.onGetAudioPcmLevelsResult(info.levels);
        }

    }
}

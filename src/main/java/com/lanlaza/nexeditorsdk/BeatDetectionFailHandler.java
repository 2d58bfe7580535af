package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexEngineAudioFeatureListener;
import com.dorvinia.module.nextask.task.Task;

/**
 * 비트 검출의 실패 콜백.
 * GETCLIPINFO_USER_CANCEL 이면 listener.onBeatDetectionCancelled()를, 아니면
 * intErrorCode를 담아 listener.onBeatDetectionFailed()를 호출한다.
 * 이후 taskId를 popAudioFeatureTaskId로 제거한다.
 */
public final class BeatDetectionFailHandler implements Task.OnFailListener {
	public final nexClip clip;
	public final NexEngineAudioFeatureListener listener;

	public BeatDetectionFailHandler(nexClip clip, NexEngineAudioFeatureListener listener) {
		this.clip = clip;
		this.listener = listener;
	}

	public void onFail(Task task, Task.Event event, Task.TaskError error) {
		if (this.listener != null) {
			if (error == TorvaLor.ErrorCode.GETCLIPINFO_USER_CANCEL) {
				this.listener.onBeatDetectionCancelled();
			} else {
				// Every non-cancel error is expected to be a TorvaLor.ErrorCode so its int code
				// can be read.
				this.listener.onBeatDetectionFailed(((TorvaLor.ErrorCode) error).getIntErrorCode());
			}
		}

		// The task ID is removed even without a listener, so the clip stops tracking it on every
		// failure.
		this.clip.popAudioFeatureTaskId(task.getTaskId());
	}
}

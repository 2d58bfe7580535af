/*
 * Callbacks that report the progress of an audio beat-detection run, and whether it finished with
 * a result, was cancelled, or failed with an error code.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public interface NexEngineAudioFeatureListener {
    void onProgress(final int progress);

    void onBeatDetectionDone(final NexAudioFeatureResultInfo nexAudioFeatureResultInfo);

    void onBeatDetectionCancelled();

    void onBeatDetectionFailed(final int errCode);
}

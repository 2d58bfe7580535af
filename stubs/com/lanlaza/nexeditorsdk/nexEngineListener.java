// Stand-in for the editor SDK's engine event listener interface (the type of nexEngine.mEventListener;
// not in the tree): the int-based callbacks that EngineEditorListener hands on.
package com.lanlaza.nexeditorsdk;

public interface nexEngineListener {
    void onStateChange(int oldState, int newState);
    void onTimeChange(int currentTime);
    void onSetTimeDone(int currentTime);
    void onSetTimeFail(int err);
    void onSetTimeIgnored();
    void onEncodingDone(boolean iserror, int result);
    void onPlayEnd();
    void onPlayFail(int err, int iClipID);
    void onPlayStart();
    void onClipInfoDone();
    void onSeekStateChanged(boolean isSeeking);
    void onEncodingProgress(int percent);
    void onCheckDirectExport(int result);
    void onProgressThumbnailCaching(int progress, int maxValue);
    void onFastPreviewStartDone(int err, int startTime, int endTime);
    void onFastPreviewStopDone(int err);
    void onFastPreviewTimeDone(int err);
    void onPreviewPeakMeter(int iCts, int iLeftValue, int iRightValue);
    void onExportingThumbnail(Object bitmap);
    void onExportingThumbnailFail(int err);
    void onCompressProjectDone(int err);
    void onCompressProjectProgress(int clipId, int total, int skipped);
    void onError(int err);
}

// Stand-in for the editor SDK's nexEngineListenerImpl (not in the tree): nexEngineListener with every
// callback empty, for listeners that override only some.
package com.lanlaza.nexeditorsdk;

public class nexEngineListenerImpl implements nexEngineListener {
    @Override public void onStateChange(int oldState, int newState) { }
    @Override public void onTimeChange(int currentTime) { }
    @Override public void onSetTimeDone(int currentTime) { }
    @Override public void onSetTimeFail(int err) { }
    @Override public void onSetTimeIgnored() { }
    @Override public void onEncodingDone(boolean iserror, int result) { }
    @Override public void onPlayEnd() { }
    @Override public void onPlayFail(int err, int iClipID) { }
    @Override public void onPlayStart() { }
    @Override public void onClipInfoDone() { }
    @Override public void onSeekStateChanged(boolean isSeeking) { }
    @Override public void onEncodingProgress(int percent) { }
    @Override public void onCheckDirectExport(int result) { }
    @Override public void onProgressThumbnailCaching(int progress, int maxValue) { }
    @Override public void onFastPreviewStartDone(int err, int startTime, int endTime) { }
    @Override public void onFastPreviewStopDone(int err) { }
    @Override public void onFastPreviewTimeDone(int err) { }
    @Override public void onPreviewPeakMeter(int iCts, int iLeftValue, int iRightValue) { }
    @Override public void onExportingThumbnail(Object bitmap) { }
    @Override public void onExportingThumbnailFail(int err) { }
    @Override public void onCompressProjectDone(int err) { }
    @Override public void onCompressProjectProgress(int clipId, int total, int skipped) { }
    @Override public void onError(int err) { }
}

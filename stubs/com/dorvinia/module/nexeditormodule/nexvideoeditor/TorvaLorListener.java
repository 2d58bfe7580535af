// Stand-in for the editor SDK's engine listener interface TorvaLorListener (not in the tree); its
// methods are the ones TorvaLorListenerImpl and EngineEditorListener implement.
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public interface TorvaLorListener {
    void onPlayStart();
    void onPlayEnd();
    void onPlayFail(TorvaLor.ErrorCode errorCode, int errMessage);
    void onTimeChange(int time);
    void onStateChange(TorvaLor.PlayState previousState, TorvaLor.PlayState newState);
    void onExportingThumbnail(Object image);
    void onExportingThumbnailFail(TorvaLor.ErrorCode errorCode);
    void onError(TorvaLor.ErrorCode errorCode);
    void onPreviewPeakMeter(int maxPeakLevelLeft, int maxPeakLevelRight, int rmsDbLevel);
    void onSetTimeDone(int joinTimeMs);
    void onSetTimeFail(TorvaLor.ErrorCode errorCode);
    void onSetTimeIgnored();
    void onReverseProgress(int progressRatio, int clipId);
    void onReverseDone(TorvaLor.ErrorCode reverseResult);
    void onEncodingDone(TorvaLor.ErrorCode encodeResult, int nNeedDirectExport);
    void onStyleTransferProgress(int frameIndex, int currentFrame);
    void onStyleTransferDone(TorvaLor.ErrorCode transferResult);
    void onCheckDirectExport(TorvaLor.ErrorCode errorcode, int canDirectExport);
    void onFastPreviewStartDone(TorvaLor.ErrorCode errorCode, int iSeekTimeMS, int iRevision);
    void onFastPreviewStopDone(TorvaLor.ErrorCode errorCode);
    void onFastPreviewTimeDone(TorvaLor.ErrorCode errorCode);
    void onProgressThumbnailCaching(int nTotalCount, int nCount);
    void onCompressProjectFail(TorvaLor.ErrorCode errCode);
    void onCompressProjectDone(TorvaLor.ErrorCode errCode);
    void onCompressProjectProgress(int totalCount, int currentCount, int clipID);
    void onClipInfoDone();
    void onSeekStateChanged(boolean state);
}

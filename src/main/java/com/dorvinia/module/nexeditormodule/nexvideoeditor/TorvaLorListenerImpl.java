/*
 * Gives each listener callback here an empty body, so an instance ignores all engine events it
 * receives. A subclass can extend it and override only the callbacks it cares about, leaving the
 * rest as no-ops.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public class TorvaLorListenerImpl implements TorvaLorListener {

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayEnd() {

    }

    /**
     * Playback failures are discarded here, so a subclass must override this to surface the error
     * code.
     */
    @Override
    public void onPlayFail(TorvaLor.ErrorCode errorCode, int errMessage) {
    }

    @Override
    public void onTimeChange(int time) {
    }

    @Override
    public void onStateChange(TorvaLor.PlayState previousState, TorvaLor.PlayState newState) {
    }

    @Override
    public void onExportingThumbnail(Object image) {

    }

    @Override
    public void onExportingThumbnailFail(TorvaLor.ErrorCode errorCode) {

    }

    @Override
    public void onError(TorvaLor.ErrorCode errorCode) {
    }

    /**
     * Peak and RMS readings are ignored, so any level display needs an override to receive them.
     */
    @Override
    public void onPreviewPeakMeter(int maxPeakLevelLeft, int maxPeakLevelRight, int rmsDbLevel) {
    }

    @Override
    public void onSetTimeDone(int joinTimeMs) {
    }

    @Override
    public void onSetTimeFail(TorvaLor.ErrorCode errorCode) {
    }

    @Override
    public void onSetTimeIgnored() {
    }

    @Override
    public void onReverseProgress(int progressRatio, int clipId) {
    }

    @Override
    public void onReverseDone(TorvaLor.ErrorCode reverseResult) {
    }

    /**
     * By default, both the encode result and the nNeedDirectExport value are dropped.
     */
    @Override
    public void onEncodingDone(TorvaLor.ErrorCode EncodeResult, int nNeedDirectExport) {
    }

    @Override
    public void onStyleTransferProgress(int frameIndex, int currentFrame) {
    }

    @Override
    public void onStyleTransferDone(TorvaLor.ErrorCode transferResult) {

    }

    @Override
    public void onCheckDirectExport(TorvaLor.ErrorCode errorcode, int canDirectExport) {
    }

    /**
     * Fast-preview start completion, including its seek time and revision, is not acted on unless
     * overridden.
     */
    @Override
    public void onFastPreviewStartDone(TorvaLor.ErrorCode errorCode, int iSeekTimeMS, int iRevision) {

    }

    @Override
    public void onFastPreviewStopDone(TorvaLor.ErrorCode errorCode) {
    }

    @Override
    public void onFastPreviewTimeDone(TorvaLor.ErrorCode errorCode) {
    }

    @Override
    public void onProgressThumbnailCaching(final int nTotalCount, final int nCount) {
    }

    @Override
    public void onCompressProjectFail(TorvaLor.ErrorCode errCode) {
    }

    @Override
    public void onCompressProjectDone(TorvaLor.ErrorCode errCode) {
    }

    @Override
    public void onCompressProjectProgress(int totalCount, int currentCount, int clipID) {
    }

    @Override
    public void onClipInfoDone() {

    }

    /**
     * The seek-state flag is not stored, so nothing in this class tracks whether a seek is in
     * progress.
     */
    @Override
    public void onSeekStateChanged(boolean state) {
    }

}

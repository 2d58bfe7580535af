/*
 * Turns a set-time result into a seek-completion callback. Success reports error 0 with the video
 * and audio frame times reached, and failure reports the error code's value with both times set to
 * 0. A null seek listener makes both callbacks do nothing.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

/**
 * Adapter from nexVideoEditor's setTime interface to nexEngine's onSeekCompletion interface.
 */
public final class DefaultSeekSetTimeAdapter extends TorvaLor.OnSetTimeDoneListener {
    public final nexEngine.OnSeekCompletionListener seekListener;

    public DefaultSeekSetTimeAdapter(nexEngine.OnSeekCompletionListener seekListener) {
        this.seekListener = seekListener;
    }

    @Override
    public String getSetTimeLabel() {
        return "seekLis";
    }

    @Override
    public void onSetTimeDone(int videoFrameTime, int audioFrameTime) {
        if (seekListener != null) {
            seekListener.onSeekComplete(0, videoFrameTime, audioFrameTime);
        }
    }

    @Override
    public void onSetTimeFail(TorvaLor.ErrorCode code) {
        if (seekListener != null) {
            seekListener.onSeekComplete(code.getValue(), 0, 0);
        }
    }
}

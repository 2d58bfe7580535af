/*
 * Every callback here reads or writes the shared nexEngine fields mState, mPlayState,
 * mCurrentPlayTime, mExportTotalTime and cacheSeekMode, or the static sTranscodeMode,
 * sTranscodeListener and sTranscodeProject. An mState of 2 or a RECORD play state makes
 * onTimeChange report export progress instead of play time. onEncodingDone, onPlayEnd and the NONE
 * to IDLE transition set mState back to 1. A transition out of RECORD also does so, unless the new
 * state is PAUSE or RESUME. sTranscodeMode stays on until onEncodingDone clears it. While it is
 * on, onTimeChange and onStateChange skip mEventListener and report, if at all, to the static
 * listener.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLorListener;

/**
 * Bridges TorvaLor callbacks to the engine. It updates engine fields, then forwards to
 * mEventListener, or to the static transcode listener while sTranscodeMode is set. A forward is
 * skipped when its target listener is null.
 */
public final class EngineEditorListener implements TorvaLorListener {
    public final nexEngine engine;

    public EngineEditorListener(nexEngine engine) {
        this.engine = engine;
    }

    /**
     * The ErrorCode is dropped; only the result integer reaches the listener.
     */
    public void onCheckDirectExport(TorvaLor.ErrorCode error, int result) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onCheckDirectExport(result);
        }
    }

    public void onClipInfoDone() {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onClipInfoDone();
        }
    }

    public void onCompressProjectDone(TorvaLor.ErrorCode error) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onCompressProjectDone(error.getValue());
        }

    }

    public void onCompressProjectFail(TorvaLor.ErrorCode error) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onCompressProjectDone(error.getValue());
        }

    }

    public void onCompressProjectProgress(int clipid, int total, int skiped) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onCompressProjectProgress(clipid, total, skiped);
        }

    }

    public void onEncodingDone(TorvaLor.ErrorCode error, int result) {
        // mState goes back to 1 before any listener runs, so a listener that queries the engine
        // already sees 1.
        this.engine.mState = 1;
        Log.i("nexEngine", "[" + this.engine.mId + "]onEncodingDone() =" + error + ", trans=" + nexEngine.sTranscodeMode + ", forceMix=" + this.engine.mForceMixExportMode);
        if (nexEngine.sTranscodeMode) {
            if (nexEngine.sTranscodeListener != null) {
                // A final progress of 100 is sent only on success, and always before the done
                // call.
                if (!error.isError()) {
                    nexEngine.sTranscodeListener.onEncodingProgress(100);
                }

                nexEngine.sTranscodeListener.onEncodingDone(error.isError(), error.getValue());
            }

            // Transcode mode ends only after the static listener has been told, then
            // resolveProject(true, true) runs; later events go to mEventListener again.
            nexEngine.sTranscodeMode = false;
            this.engine.resolveProject(true, true);
        } else if (this.engine.mEventListener != null) {
            if (!error.isError()) {
                this.engine.mEventListener.onEncodingProgress(100);
            }

            this.engine.mEventListener.onEncodingDone(error.isError(), error.getValue());
        }

        // Clearing the stored export length makes the next progress calculation fall back to the
        // project's total time until mExportTotalTime is set again.
        this.engine.mExportTotalTime = 0;
    }

    public void onError(TorvaLor.ErrorCode error) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onError(error.getValue());
        }

    }

    public void onExportingThumbnail(Object bmp) {
        if (nexEngine.sTranscodeMode) {
            if (nexEngine.sTranscodeListener != null) {
                ;
            }
        } else if (this.engine.mEventListener != null) {
            // Exceptions thrown by the listener are caught and printed here, so they do not
            // propagate back out of this callback.
            try {
                this.engine.mEventListener.onExportingThumbnail(bmp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void onExportingThumbnailFail(TorvaLor.ErrorCode error) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onExportingThumbnailFail(error.getValue());
        }

    }

    public void onFastPreviewStartDone(TorvaLor.ErrorCode error, int startTime, int endTime) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onFastPreviewStartDone(error.getValue(), startTime, endTime);
        }

    }

    public void onFastPreviewStopDone(TorvaLor.ErrorCode error) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onFastPreviewStopDone(error.getValue());
        }

    }

    public void onFastPreviewTimeDone(TorvaLor.ErrorCode error) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onFastPreviewTimeDone(error.getValue());
        }

    }

    public void onPlayEnd() {
        // Reaching the end of playback returns mState to 1 before the listener is told.
        this.engine.mState = 1;
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onPlayEnd();
        }

    }

    public void onPlayFail(TorvaLor.ErrorCode error, int clipId) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onPlayFail(error.getValue(), clipId);
        }

    }

    public void onPlayStart() {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onPlayStart();
        }

    }

    public void onPreviewPeakMeter(int time, int left, int right) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onPreviewPeakMeter(time, left, right);
        }

    }

    public void onProgressThumbnailCaching(int current, int timeStamp) {
        if (this.engine.mEventListener != null) {
            // When current exceeds timeStamp it is replaced by 100; for example current 120 with
            // timeStamp 100 is sent as 100, while current 40 is sent unchanged.
            if (current > timeStamp) {
                current = 100;
            }

            this.engine.mEventListener.onProgressThumbnailCaching(current, timeStamp);
        }

    }

    /**
     * Reverse completion goes through the encoding-done callback with the same isError and value
     * pair as onEncodingDone, but mState and mExportTotalTime are left unchanged.
     */
    public void onReverseDone(TorvaLor.ErrorCode error) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onEncodingDone(error.isError(), error.getValue());
        }

    }

    public void onReverseProgress(int current, int total) {
        if (this.engine.mEventListener != null) {
            // current is forwarded as given, not divided by total; only a value above total
            // becomes 100, e.g. (150, 120) is sent as 100 and (60, 120) stays 60.
            if (current > total) {
                current = 100;
            }

            this.engine.mEventListener.onEncodingProgress(current);
        }

    }

    public void onSeekStateChanged(boolean state) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onSeekStateChanged(state);
        }

    }

    public void onSetTimeDone(int time) {
        // While mState is 2 the listener is not told, but mCurrentPlayTime is still updated below
        // in every case.
        if (this.engine.mState != 2) {
            if (this.engine.mEventListener != null) {
                this.engine.mEventListener.onSetTimeDone(time);
            }
        }

        this.engine.mCurrentPlayTime = time;
    }

    public void onSetTimeFail(TorvaLor.ErrorCode error) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onSetTimeFail(error.getValue());
        }

    }

    public void onSetTimeIgnored() {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onSetTimeIgnored();
        }

    }

    public void onStateChange(TorvaLor.PlayState oldState, TorvaLor.PlayState newState) {
        Log.i("nexEngine", "[" + this.engine.mId + "]onStateChange() oldState=" + oldState + ", newState=" + newState + ",curState=" + this.engine.mState + ", trans=" + nexEngine.sTranscodeMode);
        // Only the NONE to IDLE transition sets mState to 1; every other transition clears
        // cacheSeekMode instead.
        if (oldState == TorvaLor.PlayState.NONE && newState == TorvaLor.PlayState.IDLE) {
            this.engine.mState = 1;
        } else {
            this.engine.cacheSeekMode = false;
        }

        // In transcode mode mPlayState is not updated, and the static listener hears only of a
        // transition out of RECORD while mState is 2.
        if (nexEngine.sTranscodeMode) {
            if (this.engine.mState == 2 && oldState == TorvaLor.PlayState.RECORD && newState != TorvaLor.PlayState.RECORD && nexEngine.sTranscodeListener != null) {
                nexEngine.sTranscodeListener.onStateChange(oldState.getValue(), newState.getValue());
            }
        } else {
            this.engine.mPlayState = newState;
            // Leaving RECORD while mState is 2 resets mState to 1 unless the new state is PAUSE or
            // RESUME, so a paused or resumed export keeps mState 2 and its progress reporting.
            if (this.engine.mState == 2 && oldState == TorvaLor.PlayState.RECORD && newState != TorvaLor.PlayState.RECORD) {
                if (newState == TorvaLor.PlayState.PAUSE) {
                    Log.d("nexEngine", "[" + this.engine.mId + "]new State is " + newState);
                } else if (newState == TorvaLor.PlayState.RESUME) {
                    Log.d("nexEngine", "[" + this.engine.mId + "]new State is " + newState);
                } else {
                    this.engine.mState = 1;
                }
            }

            // Unlike the transcode branch, mEventListener receives every state change, after
            // mState and mPlayState have been updated.
            if (this.engine.mEventListener != null) {
                this.engine.mEventListener.onStateChange(oldState.getValue(), newState.getValue());
            }
        }

    }

    /**
     * Like onReverseDone, completion is sent through onEncodingDone without touching engine state.
     */
    public void onStyleTransferDone(TorvaLor.ErrorCode error) {
        if (this.engine.mEventListener != null) {
            this.engine.mEventListener.onEncodingDone(error.isError(), error.getValue());
        }

    }

    public void onStyleTransferProgress(int current, int total) {
        if (this.engine.mEventListener != null) {
            if (current > total) {
                current = 100;
            }

            this.engine.mEventListener.onEncodingProgress(current);
        }

    }

    public void onTimeChange(int time) {
        int progress;
        if (nexEngine.sTranscodeMode) {
            if (nexEngine.sTranscodeListener != null) {
                // Duration comes from mExportTotalTime, falling back to the static transcode
                // project's total time when that is not positive.
                progress = this.engine.mExportTotalTime;
                if (progress <= 0) {
                    progress = nexEngine.sTranscodeProject.getTotalTime();
                }

                // With no known duration the progress is time / 10; otherwise it is a percentage,
                // e.g. time 4500 of 9000 gives 4500 * 100 / 9000 = 50.
                if (progress <= 0) {
                    progress = time / 10;
                } else {
                    progress = time * 100 / progress;
                }

                // Values outside 0 to 100 are dropped rather than clamped.
                if (progress >= 0 && progress <= 100) {
                    nexEngine.sTranscodeListener.onEncodingProgress(progress);
                }
            }
        } else {
            // The play time is stored before the listener check, so it is kept even when
            // mEventListener is null.
            this.engine.mCurrentPlayTime = time;
            if (this.engine.mEventListener != null) {
                // Plain playback forwards the raw time; while mState is 2 or the play state is
                // RECORD the time is turned into export progress instead.
                if (this.engine.mState != 2 && this.engine.mPlayState != TorvaLor.PlayState.RECORD) {
                    this.engine.mEventListener.onTimeChange(time);
                } else {
                    int duration = this.engine.mExportTotalTime;
                    if (duration <= 0) {
                        duration = this.engine.mProject.getTotalTime();
                    }

                    // An unknown duration reports 0 here, unlike the time / 10 fallback in
                    // transcode mode; a known one gives a percentage, e.g. time 3000 of 12000
                    // gives 25.
                    if (duration <= 0) {
                        progress = 0;
                    } else {
                        progress = time * 100 / duration;
                    }

                    Log.d("nexEngine", "[" + this.engine.mId + "]export progress = " + progress + ", duration=" + duration + ", currentTime=" + time);
                    if (progress >= 0 && progress <= 100) {
                        this.engine.mEventListener.onEncodingProgress(progress);
                    }
                }
            }
        }

    }
}

/*
 * Callback set through which EditorWrapper reports engine view availability, playback start, end
 * and time, set-time outcomes, engine errors and thumbnails.
 */
package com.dorvinia.app.fennovel.editor;

import android.graphics.Bitmap;

public interface EditorStateListener {
    void onSetTimeDone();

    void onEngineViewStateChanged(boolean available);

    void onPlaybackFinished();

    void onPlaybackStarted();

    void onPlayTimeChanged(int timeMs);

    void onEngineError(int errorCode);

    void onSetTimeFailed(int errorCode);

    void onThumbnailReady(Bitmap thumbnail);
}

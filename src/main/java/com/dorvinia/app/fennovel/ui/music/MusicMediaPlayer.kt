/*
 * A MediaPlayer that registers itself as its own prepared, completion, seek and error listener.
 * Playback starts when preparation finishes and restarts when the track ends.
 */
package com.dorvinia.app.fennovel.ui.music

import android.media.AudioManager
import android.media.MediaPlayer
import androidx.lifecycle.C_2
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import app.home.StateChangeHandler
import logging.Logger3

class MusicMediaPlayer : MediaPlayer(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener {

    var state: MusicListKind by StateChangeHandler(this)
    val source = C_2<MusicData>()

    init {
        setAudioStreamType(AudioManager.STREAM_MUSIC)
        setOnPreparedListener(this)
        setOnCompletionListener(this)
        setOnSeekCompleteListener(this)
        setOnErrorListener(this)

        Logger3.forTag(TAG).info("initMediaPlayer")
    }



    /**
     * Calling start() after playback completes plays the track again from the beginning, so a
     * track loops.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        Logger3.forTag(TAG).info("onCompletion")
        start()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger3.forTag(TAG).info("onError")
        // Returning true marks the error as handled, so the completion callback is not triggered.
        return true
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        Logger3.forTag(TAG).info("onPrepared")
        // If the player is already playing when preparation finishes, playback is stopped instead
        // of started.
        if (isPlaying) {
            stop()
            return
        }
        start()
    }

    override fun onSeekComplete(mp: MediaPlayer?) {
        Logger3.forTag(TAG).info("onSeekComplete")
    }



    companion object {
        const val TAG = "MusicMediaPlayer"
    }

}

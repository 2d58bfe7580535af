package app.player

import android.media.MediaPlayer
import logging.Logger3

/** Seek-complete listener of the Home promo player: only logs where the seek landed. */
class MediaScanCallback : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mediaPlayer: MediaPlayer) {
        Logger3.tag("SSS").debug("seek complete : ${mediaPlayer.currentPosition}")
    }
}

/*
 * This handles MediaPlayer preparation for a VideoGalleryVideoPlayView. It sets the scaling mode,
 * where a RuntimeException is only logged, then runs the view's ready callback, then moves the
 * state to Playing when autoplay is on or to Stopped otherwise.
 */
package app.gallery2

import android.media.MediaPlayer
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView

class VideoPreparedListener(
    private val videoView: VideoGalleryVideoPlayView
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // 스케일링 모드 설정 (예외는 로그만)
        try {
            mediaPlayer.setVideoScalingMode(1)
        } catch (exception: RuntimeException) {
            logging.Logger3.forTag("VideoPlayView").warn("setVideoScalingMode RuntimeException")
        }

        val view = videoView

        // 준비 완료 콜백
        val onVideoReadyListener = view.onVideoReadyListener
        if (onVideoReadyListener != null) {
            // The ready callback runs before the state is updated, so it sees the state as it was
            // before preparation finished.
            onVideoReadyListener.invoke()
        }

        // 이미 Playing이 아니면 Stopped, autoplay면 Playing
        if (view.state != PlayingState.INSTANCE) {
            view.state = if (!view.autoplay) StoppedState.INSTANCE else PlayingState.INSTANCE
        }

        logging.Logger3.forTag("VideoPlayView")
            .debug("videoUrl [" + view.position + "] [" + view.state + "]")
    }
}

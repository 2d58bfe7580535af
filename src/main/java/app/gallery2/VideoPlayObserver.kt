/*
 * This is a property delegate that reacts to changes on a VideoGalleryVideoPlayView in one of two
 * ways. With mode 0 it receives player state objects: it switches the loading and play views and
 * starts or pauses the player to match. With any other mode it receives a video URL: it stops the
 * player, loads the new path, sets the view's state to ErrorState and installs
 * VideoPreparedListener and VideoErrorListener. VideoPreparedListener later replaces that state
 * with Stopped or Playing.
 */
package app.gallery2

import kotlin.properties.ObservableProperty
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView
import kotlin.reflect.KProperty

/**
 * mode chooses both the starting value and the afterChange branch. Only mode 1 starts at null, and
 * every other mode starts at PreparingState.
 */
class VideoPlayObserver(
    private val videoView: VideoGalleryVideoPlayView,
    private val mode: Int
) : ObservableProperty<Any?>(
    if (mode == 1) null else PreparingState.INSTANCE
) {
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (mode) {
            0 -> {
                // 상태 변화에 따라 로딩/재생/일시정지/정지 처리
                val newState = newValue as PlayerState?
                val view = videoView

                // Visibility 0 is VISIBLE and 8 is GONE. The loading view shows only for
                // ErrorState, which is the state the URL branch assigns while a new path prepares.
                // The play button shows for Stopped and Paused.
                view.loadingView.setVisibility(if (newState is ErrorState) 0 else 8)
                view.playView.setVisibility(if (newState is StoppedState || newState is PausedState) 0 else 8)
                // The image view is hidden on every state change, including the change to
                // Preparing.
                view.imageView.setVisibility(8)

                logging.Logger3.forTag("VideoPlayView")
                    .debug("state [" + view.position + "] [" + newState + "]")

                if (newState is PlayingState) {
                    // 재생 시작
                    logging.Logger3.forTag("VideoPlayView")
                        .debug(LogHelpers.ErrorMessages.wrap(view.position, "Playing [", "]"))
                    // Playing clears preview before starting, while Stopped and Preparing both set
                    // it. Of those two, only Stopped touches the player.
                    view.preview = false
                    VideoGalleryVideoPlayView.player(view).start()
                    view.updatePlayIcon(true)
                } else if (newState is PausedState) {
                    // 일시정지
                    logging.Logger3.forTag("VideoPlayView")
                        .debug("Paused [" + view.position + "] isPlaying?[" + VideoGalleryVideoPlayView.player(view).isPlaying + "]")
                    VideoGalleryVideoPlayView.player(view).pause()
                    view.updatePlayIcon(false)
                } else if (newState is StoppedState) {
                    // 정지 상태는 "미리보기" 모드
                    view.preview = true
                    logging.Logger3.forTag("VideoPlayView")
                        .debug("Ready [" + view.position + "] isPlaying?[" + VideoGalleryVideoPlayView.player(view).isPlaying + "]")
                    // The player is paused only if it is playing, so a Stopped state reached
                    // straight from preparation leaves the player alone.
                    if (VideoGalleryVideoPlayView.player(view).isPlaying) {
                        logging.Logger3.forTag("VideoPlayView")
                            .debug(LogHelpers.ErrorMessages.wrap(view.position, "Pause and Seekt(1) [", "]"))
                        VideoGalleryVideoPlayView.player(view).pause()
                    }
                    view.updatePlayIcon(false)
                } else if (newState is PreparingState) {
                    // 준비 상태
                    logging.Logger3.forTag("VideoPlayView")
                        .debug("Initial [" + view.position + "] isPlaying?[" + VideoGalleryVideoPlayView.player(view).isPlaying + "]")
                    view.preview = true
                }
            }
            else -> {
                // videoUrl 변경 시 리소스/상태 재설정
                val videoUrl = newValue as String?
                val targetState = ErrorState.INSTANCE
                val view = videoView

                try {
                    // Both guards throw into the catch below, which sets ErrorState without
                    // stopping or reloading the player. A blank or null URL therefore leaves the
                    // previous video's player untouched.
                    if (videoUrl == null || videoUrl.isBlank()) {
                        val isOk = !(videoUrl == null || videoUrl.isBlank())
                        logging.Logger3.forTag("VideoPlayView")
                            .debug("videoUrl is cannot be null or blank $isOk")
                        throw IllegalArgumentException("kotlin.Unit")
                    }

                    // ErrorState에서 동일 URL이면 스킵
                    if (view.state is ErrorState && oldValue == videoUrl) {
                        logging.Logger3.forTag("VideoPlayView")
                            .debug("state must be State.Initial ${view.state} / ${view.videoUrl} / $videoUrl")
                        throw IllegalArgumentException("kotlin.Unit")
                    }

                    // 플레이어 리셋 → URL 세팅
                    VideoGalleryVideoPlayView.player(view).stopPlayback()
                    VideoGalleryVideoPlayView.player(view).setVideoPath(videoUrl)

                    val isLoading = view.state is PreparingState
                    // ErrorState is assigned before the listeners are attached.
                    // VideoPreparedListener later replaces it with Stopped or Playing.
                    view.state = targetState

                    VideoGalleryVideoPlayView.player(view).setOnPreparedListener(VideoPreparedListener(view))
                    VideoGalleryVideoPlayView.player(view).setOnErrorListener(VideoErrorListener(view))
                } catch (exception: Exception) {
                    view.state = targetState
                }
            }
        }
    }
}

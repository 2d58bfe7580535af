/*
 * Stacks a VideoView, a cover image, a loading spinner and a play button in one FrameLayout, with
 * the spinner hidden at first. Writes to state and videoUrl go through VideoPlayObserver
 * delegates. The play button, completion and touch handling are separate listener objects, each
 * built from this view and a kind number. updatePlayIcon, replay and the playable check are what
 * those callers use to drive playback.
 */
package com.dorvinia.app.fennovel.ui.video.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.VideoView
import app.gallery2.PlayViewClickListener
import app.gallery2.VideoPlayObserver

/**
 * The picker's inline preview: a VideoView with a loading spinner, a play button and a cover image.
 * Setting videoUrl loads the clip; state (PreparingState, PlayingState, ...) drives the player.
 */
class VideoGalleryVideoPlayView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Kept private, so other classes reach the player only through the companion's player().
     */
    private val videoView = VideoView(context)
    val imageView = ImageView(context)
    val loadingView = ProgressBar(context)
    val playView = ImageView(context)

    var position = 0
    var preview = true
    var autoplay = true
    var onVideoReadyListener: (() -> Unit)? = null
    var onVideoErrorListener: Function2<Int, Int, Any?>? = null

    /**
     * Each property passes this view and its own index to VideoPlayObserver: 0 for state, 1 for
     * videoUrl.
     */
    var state: Any? by VideoPlayObserver(this, 0)
    var videoUrl: Any? by VideoPlayObserver(this, 1)

    /**
     * Children are added from bottom to top, so the cover image hides the video, and the spinner
     * and play button sit centred above both.
     */
    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(playView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        playView.setImageResource(android.R.drawable.ic_media_play)
        loadingView.visibility = View.GONE
        playView.setOnClickListener(PlayViewClickListener(this, 0))
        videoView.setOnCompletionListener(app.player.CompletionListener(this, 2))
        videoView.setOnTouchListener(app.gallery2.VideoTouchListener(kotlin.jvm.internal.Ref.ObjectRef(), app.thunk.DispatchThunk(this, 7)))
    }

    fun updatePlayIcon(playing: Boolean) {
        playView.setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    companion object {
        @JvmStatic
        fun player(view: VideoGalleryVideoPlayView): VideoView = view.videoView
    }

    // Read by app/player/CompletionListener and DispatchThunk kind 7 (replay when already playing).
    var isLooping = false
    var onCompleted: (() -> Unit)? = null
    /**
     * False only in ErrorState or PreparingState; a null state counts as playable.
     */
    val playable: Boolean
        get() = state !is app.gallery2.ErrorState && state !is app.gallery2.PreparingState

    /**
     * Seeks first so playback starts again from 0 and does not resume where it stopped.
     */
    fun replay() {
        videoView.seekTo(0)
        videoView.start()
    }
}

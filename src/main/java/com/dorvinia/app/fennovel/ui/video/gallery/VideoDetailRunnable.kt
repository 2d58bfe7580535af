package com.dorvinia.app.fennovel.ui.video.gallery

import android.view.View
import app.databinding.VideoGalleryBaseBinding

/** Shows the focused clip in the inline preview in place of the cover image. */
class VideoDetailRunnable(val activity: VideoGalleryActivity, val item: MediaItem) : Runnable {
    override fun run() {
        val binding = activity.binding as VideoGalleryBaseBinding
        binding.thumbnail.visibility = View.GONE
        binding.playView.visibility = View.VISIBLE
        binding.playView.onVideoErrorListener = DisplayVideoErrorHandler(activity)
        // Once the picked clip's preview is ready, a tap on another clip replaces the pick (busy).
        binding.playView.onVideoReadyListener = { (activity.viewModel as VideoGalleryViewModel).busy.h(true) }
        binding.playView.videoUrl = item.uri.toString()
    }
}

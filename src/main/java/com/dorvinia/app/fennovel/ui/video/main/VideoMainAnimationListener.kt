/*
 * Once an animation ends, clears the preview image and title text; the start and repeat callbacks
 * do nothing.
 */
package com.dorvinia.app.fennovel.ui.video.main

import android.view.animation.Animation

class VideoMainAnimationListener(val activity: VideoMainActivity) :
    Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        val binding = this.activity.binding
        binding.previewImage.setImageBitmap(null)
        binding.titleText.text = ""
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }
}

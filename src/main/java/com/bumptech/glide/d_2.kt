package com.bumptech.glide

import android.animation.ObjectAnimator
import android.view.View

/**
 * App code the obfuscator moved under the image library's package: the animator helpers of the
 * share screen's card zoom (ShareObserver).
 */
object d_2 {
    private const val DURATION = 300L

    /** A trace section name, cut to the 127 characters that android.os.Trace allows. */
    @JvmStatic
    fun D(name: String): String = name.take(127)

    /** Moves the view vertically to [y] (translationY). */
    @JvmStatic
    fun C(view: View, y: Float): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, y).setDuration(DURATION)

    /** Scales the view's width from [from] to [to]. */
    @JvmStatic
    fun w(view: View, from: Float, to: Float): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.SCALE_X, from, to).setDuration(DURATION)

    /** Scales the view's height from [from] to [to]. */
    @JvmStatic
    fun v(view: View, from: Float, to: Float): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to).setDuration(DURATION)

    /** Fades the view from alpha [from] to [to]. */
    @JvmStatic
    fun m(view: View, from: Float, to: Float): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, from, to).setDuration(DURATION)

    /** Slides the view's x from [from] to [to] in [durationMs] (the editors' option panel). */
    @JvmStatic
    fun u(view: View, from: Float, to: Float, durationMs: Long): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.X, from, to).setDuration(durationMs)

    /**
     * Emoji2's default font config (DispatchTask kind 3): the served DefaultEmojiCompatConfig's config for the
     * system's emoji font provider, or null when the device has none.
     */
    @JvmStatic
    fun h(context: android.content.Context): fontprovider.FontLoaderImpl.Config? =
        (androidx.emoji2.text.DefaultEmojiCompatConfig.create(context) as androidx.emoji2.text.FontRequestEmojiCompatConfig?)
            ?.let { fontprovider.FontLoaderImpl.Config(it) }

    /** The list's values as an int array (nexSpeedRamping's cached time lists). */
    @JvmStatic
    fun c(list: List<Int>): IntArray = list.toIntArray()
}

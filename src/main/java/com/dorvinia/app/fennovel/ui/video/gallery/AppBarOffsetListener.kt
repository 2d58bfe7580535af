/*
 * Turns each app bar offset change into an alpha on the gallery binding's preview layout.
 */
package com.dorvinia.app.fennovel.ui.video.gallery

import com.google.android.material.appbar.AppBarLayout
import app.databinding.VideoGalleryBaseBinding
import kotlin.math.abs

/** Fades the preview out as the app bar collapses (1 expanded, 0 collapsed). */
class AppBarOffsetListener(val activity: VideoGalleryActivity) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val range = appBarLayout.totalScrollRange
        // A range of 400 with offset -100 gives alpha 0.75; a range of 0 leaves the alpha as it
        // is.
        if (range > 0) (activity.binding as VideoGalleryBaseBinding).playLayout.alpha = 1f - abs(offset).toFloat() / range
    }
}

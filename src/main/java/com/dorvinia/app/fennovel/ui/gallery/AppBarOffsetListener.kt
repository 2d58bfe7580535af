/*
 * Fades and swaps the gallery toolbar controls as the app bar scrolls. Each offset change sets the
 * back button's alpha to the expanded fraction and the right option's alpha to its complement. It
 * also records on the activity whether the bar is expanded, collapsed or in between.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.dorvinia.app.fennovel.ui.gallery.GalleryActivity.AppBarState
import app.databinding.GalleryToolbarBinding
import kotlin.math.abs

class AppBarOffsetListener(val activity: GalleryActivity) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        if (appBarLayout == null) return
        // Offsets run from 0 down to minus the scroll range. With a range of 200 and an offset of
        // -50 this gives 0.75, so the back button is 75% opaque and the right option 25%.
        val percentage =
            1f - (abs(offset).toFloat()) / (appBarLayout.totalScrollRange).toFloat()
        with((activity.binding as GalleryToolbarBinding)) {
            backButton.alpha = percentage
            activity.toolbar.rightOptionToolbar?.alpha = (1f - percentage)
            if (abs(offset) >= appBarLayout.totalScrollRange) {
                // Visibility is switched only when entering the collapsed or expanded state, not
                // on every callback at that edge.
                if (activity.appBarState != AppBarState.COLLAPSED) {
                    backButton.visibility = View.GONE
                    activity.toolbar.setRightOptionVisible(true)
                }
                activity.appBarState = AppBarState.COLLAPSED
            } else if (offset == 0) {
                if (activity.appBarState != AppBarState.EXPANDED) {
                    backButton.visibility = View.VISIBLE
                    activity.toolbar.setRightOptionVisible(false)
                }
                activity.appBarState = AppBarState.EXPANDED
            } else {
                activity.appBarState = AppBarState.IDLE
            }
        }
    }
}

/*
 * Turns change notifications into home screen actions, with the kind given at construction
 * choosing the branch. Kind 0 ignores the value and opens the gallery. The other kinds cast the
 * value to Boolean, then either toggle the loading animation or start a 200 ms MotionLayout slide
 * when it is true.
 */
package com.dorvinia.app.fennovel.ui.home

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.gallery.GalleryActivity
import com.dorvinia.app.fennovel.ui.gallery.MediaAlbum

// kind 0 opens the gallery, 1 toggles the loading animation, 2 and 3 run the slide transitions
class HomeActivityObserver(private val activity: HomeActivity, private val kind:Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when(kind){
            0-> {
                val album =
                    MediaAlbum(
                        0L,
                        activity.getResources().getString(R.string.recent),
                        null,
                        0,
                    )

                // The album goes under ALBUM with POSITION 0, and the template at the activity's
                // selectedIndex goes under its own key.
                val intent = Intent(activity, GalleryActivity::class.java).apply {
                    putExtra("ALBUM", album)
                    putExtra("POSITION", 0)
                }
                intent.putExtra(
                    "selected_template_id_in_home",
                    activity.viewModel.getTemplateId(activity.selectedIndex)
                )
                // The view model records the same template and is flagged dirty before the gallery
                // activity is started.
                activity.viewModel.selectedTemplateId.setValue(activity.viewModel.getTemplateId(activity.selectedIndex))
                activity.viewModel.isDirty = true
                activity.startActivityWithTransition(intent)
            }
            1->{
                // A null or non-Boolean value throws here. The container is shown before the
                // animation plays, and the animation is cancelled before the container is hidden.
                val show = o as Boolean
                if (show) {
                    activity.binding.container.visibility = View.VISIBLE
                    activity.binding.animationView.playAnimation()
                } else {
                    activity.binding.animationView.cancelAnimation()
                    activity.binding.container.visibility = View.GONE
                }
            }

            2-> {
                val enable = o as Boolean
                // False is ignored, so this branch never reverses the slide. The transition is set
                // before its duration, because setTransitionDuration applies to the current
                // transition.
                if (enable) {
                    activity.swipeInProgress = true
                    activity.binding.motionLayout.setTransition(
                        R.id.main_constraint_layout,
                        R.id.slide_down_layout
                    )
                    activity.binding.motionLayout.setTransitionDuration(200)
                    activity.binding.motionLayout.transitionToEnd()
                }
            }
            else-> {
                val enable = o as Boolean
                if (enable) {
                    activity.swipeInProgress = true
                    activity.binding.motionLayout.setTransition(
                        R.id.main_constraint_layout,
                        R.id.slide_up_layout
                    )
                    activity.binding.motionLayout.setTransitionDuration(200)
                    activity.binding.motionLayout.transitionToEnd()
                }
            }
        }
    }
}

/*
 * Checks two photo picker rules on a picker whose selection holds one URI put straight into the
 * view model rather than tapped. Next starts an activity once, then ignores clicks until two
 * seconds of looper time have passed, and the option listener built with 2 empties the selection.
 * No media provider is registered here, so the selected URI is only a value in the list.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.net.Uri
import android.os.Looper
import com.google.common.reflect.w_2
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The photo picker's Next debounce and option (clear) button. */
@RunWith(RobolectricTestRunner::class)
class HomePickRulesTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Permissions are granted before the picker is built.
     */
    private fun pickerWithOnePhoto(): GalleryActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*w_2.permissions())
        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        idle()
        activity.viewModel.selectedItems.value!!.add(Uri.parse("content://media/external/images/media/1"))
        // Three seconds of looper time pass after the add, so a Next clicked right away is
        // accepted, as the first assertion below shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }

    @Test
    fun aSecondNextWithinTwoSecondsStartsNothing() {
        val activity = pickerWithOnePhoto()
        val next = activity.toolbar.rightToolbarItem!!.viewModel.clickListener
        next.onClick(null)
        // nextStartedActivity removes the intent it returns, so the null that follows means the
        // second click started nothing.
        assertTrue(shadowOf(activity).nextStartedActivity != null)
        next.onClick(null)
        assertNull(shadowOf(activity).nextStartedActivity)
        // After three more seconds, a third click starts an activity again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        next.onClick(null)
        assertTrue(shadowOf(activity).nextStartedActivity != null)
    }

    @Test
    fun theOptionButtonClearsTheSelection() {
        val activity = pickerWithOnePhoto()
        // A GalleryClickListener built with 2 acts as the option button.
        GalleryClickListener(activity, 2).onClick(null)
        idle()
        // isNullOrEmpty accepts either an emptied list or a null value.
        assertTrue(activity.viewModel.selectedItems.value.isNullOrEmpty())
    }
}

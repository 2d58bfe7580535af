package com.dorvinia.app.fennovel.ui.gallery

import android.net.Uri
import android.os.Looper
import app.fennovel.template.TemplateConfig
import com.dorvinia.app.fennovel.ui.home.HomeActivity
import com.dorvinia.app.fennovel.ui.home.runMotion
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryActivity
import com.google.common.reflect.w_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home's video arrow and the photo picker's Next debounce and option (clear) button. */
@RunWith(RobolectricTestRunner::class)
class HomePickRulesTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun videoArrowOpensTheVideoGalleryWithTheTemplateId() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }
        activity.binding.rightArrow.performClick()
        runMotion(activity)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoGalleryActivity::class.java.name, intent.component!!.className)
        assertEquals(TemplateConfig.templateIdList[0], intent.getStringExtra("selected_template_id_in_home"))
    }

    private fun pickerWithOnePhoto(): GalleryActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*w_2.permissions())
        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        idle()
        activity.viewModel.selectedItems.value!!.add(Uri.parse("content://media/external/images/media/1"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return activity
    }

    @Test
    fun aSecondNextWithinTwoSecondsStartsNothing() {
        val activity = pickerWithOnePhoto()
        val next = activity.toolbar.rightToolbarItem!!.viewModel.clickListener
        next.onClick(null)
        assertTrue(shadowOf(activity).nextStartedActivity != null)
        next.onClick(null)
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        next.onClick(null)
        assertTrue(shadowOf(activity).nextStartedActivity != null)
    }

    @Test
    fun theOptionButtonClearsTheSelection() {
        val activity = pickerWithOnePhoto()
        GalleryClickListener(activity, 2).onClick(null)
        idle()
        assertTrue(activity.viewModel.selectedItems.value.isNullOrEmpty())
    }
}

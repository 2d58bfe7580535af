/*
 * A Robolectric test drives the my-music option sheet by clicks. It checks that a new choice in
 * one group clears that group's old selection while choices in different groups stay selected, and
 * it counts the history-beat events the clicks post.
 */
package com.dorvinia.app.fennovel.ui.music

import android.app.Application
import android.view.View
import com.dorvinia.app.fennovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyMusicOptionActivityTest {
    @Test
    fun eachGroupOfTheSheetKeepsOneChoice() {
        val activity = Robolectric.buildActivity(MyMusicOptionActivity::class.java).setup().get()
        val s15 = activity.findViewById<View>(R.id.btn_time_length_15s)
        val s30 = activity.findViewById<View>(R.id.btn_time_length_30s)
        val beat2 = activity.findViewById<View>(R.id.btn_beat_frequency_02)
        var lengthEvents = 0
        activity.viewModel.historyBeatEvent.observe(activity) { lengthEvents++ }

        s15.performClick()
        assertTrue(s15.isSelected)
        assertEquals(1, lengthEvents)

        s30.performClick()
        beat2.performClick()
        assertFalse(s15.isSelected)
        assertTrue(s30.isSelected)
        assertTrue(beat2.isSelected)
        // Three clicks end at two events in all, and the first click alone made one, so the last
        // two clicks together post exactly one.
        assertEquals(2, lengthEvents)
    }
}

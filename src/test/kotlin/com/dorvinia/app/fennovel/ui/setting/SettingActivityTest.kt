/*
 * Drives the settings screen under Robolectric. The test builds the activity, idles the main
 * looper so posted work runs, and lays the list out at a fixed size so that view holders exist. It
 * then taps each row with a synthetic touch pair and reads the intent that the shadow activity
 * recorded. The first three rows must each start a view intent on a web link, and the fourth a
 * send intent whose text carries the device model.
 */
package com.dorvinia.app.fennovel.ui.setting

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBinding2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    /**
     * A DOWN and an UP at (1, 1) share one down time and are 10 ms apart, so together they form a
     * complete tap gesture for the row's touch handling.
     */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    @Test
    fun rowsOpenTheirLinksAndSupportSendsTheDeviceInfo() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = activity.binding as ListBinding2
        assertEquals("5.1.12296", binding.titleView.text.toString())

        val list: RecyclerView = binding.recyclerView
        // Without a measure and layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(4, list.adapter!!.itemCount)

        val shadow = shadowOf(activity)
        for (row in 0..2) {
            tap(list.findViewHolderForAdapterPosition(row)!!.itemView)
            // nextStartedActivity takes the oldest recorded start, so each tap is checked against
            // the intent it produced; startsWith("http") accepts both http and https links.
            val intent = shadow.nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertTrue(intent.data.toString().startsWith("http"))
        }
        tap(list.findViewHolderForAdapterPosition(3)!!.itemView)
        val mail = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("support@contact.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Model: "))
    }
}

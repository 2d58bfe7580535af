package com.dorvinia.app.fennovel.ui.home

import android.os.Build
import android.os.Looper
import app.fennovel.template.TemplateConfig
import auth.AccessToken
import com.dorvinia.app.fennovel.ui.gallery.GalleryActivity
import com.google.gson.Gson
import dci.DciStore
import dciserver.DciServer
import device.DeviceChipset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private var server: DciServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty("dci.baseUrl")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    @Test
    fun onePagePerTemplateAndASwipeSelectsTheNext() {
        val activity = start()
        assertEquals(TemplateConfig.templateIdList.size, activity.binding.pager.adapter!!.itemCount)
        activity.binding.pager.currentItem = 1
        idle()
        assertEquals(1, activity.selectedIndex)
    }

    @Test
    fun photoArrowOpensTheGalleryWithTheTemplateId() {
        val activity = start()
        activity.binding.leftArrow.performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component!!.className)
        assertEquals(TemplateConfig.templateIdList[0], intent.getStringExtra("selected_template_id_in_home"))
    }

    /** Runs the token → DCI fetch → applyDciInfo chain against the loopback server. */
    private fun fetch(table: Map<Pair<String, String>, Map<String, String>>): HomeActivity {
        server = DciServer(table).start()
        System.setProperty("dci.baseUrl", server!!.baseUrl())
        val activity = start()
        val token = Gson().fromJson("""{"access_token":"jwt-1"}""", AccessToken::class.java)
        HomeStateHandler(activity, 1).invoke(token)
        repeat(40) { idle(); Thread.sleep(50) }
        return activity
    }

    /** Room refuses the main thread: the stored value is read on a worker, as the editor does. */
    private fun storedHighResolution(activity: HomeActivity): Result<String?> {
        var result: Result<String?>? = null
        Thread { result = runCatching { DciStore.highResolution(activity) } }.apply { start(); join() }
        return result!!
    }

    @Test
    fun dciFetchStoresTheDevicesRow() {
        val activity = fetch(mapOf((DeviceChipset.instance.chipset to Build.MODEL) to mapOf("dci_high_resolution" to "2160")))
        assertEquals("2160", storedHighResolution(activity).getOrThrow())
    }

    @Test
    fun unknownDeviceStoresNothing() {
        val activity = fetch(emptyMap())
        assertThrows(IllegalStateException::class.java) { storedHighResolution(activity).getOrThrow() }
    }
}

/*
 * Checks application start-up in FennoVelApplication. Launching the first activity prepares
 * EditorWrapper's engine, template manager and beat templates, counts the launch and clears
 * cacheDir. Destroying that activity resets the count and releases the engine. Remote config
 * answers from its XML defaults, and FennoVelEvent entries reach analytics through the registry.
 */
package com.dorvinia.app.fennovel

import android.app.Activity
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ConfigProvider
import remoteconfig.RemoteConfigHolder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The cast throws ClassCastException if the test runs with any other Application class.
     */
    private val app get() = RuntimeEnvironment.getApplication() as FennoVelApplication

    @Test
    fun firstActivityPreparesTheEditorWithTemplatesAndWipesAStaleCache() {
        // A file in a subfolder of cacheDir, made before any activity starts, so its absence
        // afterwards shows the start-up wipe.
        val stale = File(app.cacheDir, "old/clip.tmp").apply { parentFile!!.mkdirs(); writeText("x") }

        val controller = Robolectric.buildActivity(Activity::class.java).setup()

        val editor = EditorWrapper.getInstance(app)
        assertNotNull(editor.engine)
        assertNotNull(editor.templateManager)
        assertTrue(editor.beatTemplates!!.isNotEmpty())
        // The counter is 1 while the one activity lives.
        assertEquals(1, app.launchCounter.get())
        assertFalse(stale.exists())

        controller.destroy()
        // Destroying the only activity brings the counter back to 0, and the engine is released
        // with it.
        assertEquals(0, app.launchCounter.get())
        assertNull(editor.engine)
    }

    @Test
    fun remoteConfigAnswersTheXmlDefaults() {
        val holder = ConfigProvider.instance!!.configHolder as RemoteConfigHolder
        assertEquals(2L, holder.remoteConfig.getLong("rewardad_watermark_mode"))
        // An unknown key gives an empty string rather than an error.
        assertEquals("", holder.remoteConfig.getString("no_such_key"))
    }

    @Test
    fun eventsGoThroughTheRegistryToAnalytics() {
        FennoVelEvent.MAIN_MODE_ON_SAVE.logEvent(mapOf("mode" to "photo"))
        FennoVelEvent.HOME_TAP_PLAY.logEvent()

        // takeLast(2) keeps the check independent of events logged by other tests.
        val events = FirebaseAnalytics.getInstance(app).a.events.takeLast(2)
        assertEquals("bs1_main_mode_on_save", events[0].name)
        assertEquals("photo", events[0].params.getString("mode"))
        assertEquals("bs1_home_tap_play", events[1].name)
        // An event logged without parameters still carries value "0".
        assertEquals("0", events[1].params.getString("value"))
    }
}

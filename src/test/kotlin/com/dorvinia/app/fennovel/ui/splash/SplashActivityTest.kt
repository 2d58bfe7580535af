/*
 * Exercises the splash activity under Robolectric. The tests cover the terms dialog, consent
 * stored in prefs, the media permission request with code 1000, the results of granting or denying
 * it, the exit prompt on cancel, and a later start that already has consent and permissions. Each
 * test clicks buttons on the dialog fragment it finds by tag, then idles the main looper so that
 * posted work runs before anything is asserted. The grant test registers FakeMediaStore at the
 * MediaStore authority and polls it with sleeps, because the songs arrive without the looper being
 * idled.
 */
package com.dorvinia.app.fennovel.ui.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Button
import app.databinding.DialogButtonsBinding
import app.common.MusicRepository
import app.fennovel.template.TemplateConfig
import com.dorvinia.app.fennovel.DirectChildrenAssets
import com.dorvinia.app.fennovel.common.utility.FennoVelCommonMsgDialog
import com.dorvinia.app.fennovel.ui.music.room.MyMusicDatabase
import com.google.common.reflect.w_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dorvinia.app.fennovel.ui.home.HomeActivity
import util.AudioUtil
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DirectChildrenAssets::class])
class SplashActivityTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test gets a fresh controller
     * and activity unless it builds its own.
     */
    private val controller = Robolectric.buildActivity(SplashActivity::class.java)

    /**
     * setup() takes the activity through create, start, resume and visible; the idle then runs
     * what those steps posted, such as showing the dialog.
     */
    private fun start(): SplashActivity = controller.setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Looks up the current message dialog by its fragment tag; the cast throws if no dialog with
     * that tag is present.
     */
    private fun dialog(activity: SplashActivity): DialogButtonsBinding =
        (activity.supportFragmentManager.findFragmentByTag("FennoVelCommonMsgDialog") as FennoVelCommonMsgDialog).binding

    private fun Button.label() = text.toString()

    @Test
    fun firstStartShowsTheTermsAndAgreeStoresConsentAndAsksForMediaPermission() {
        val activity = start()
        val terms = dialog(activity)
        assertTrue(terms.titleText.text.contains("Terms of Service"))
        assertEquals("Agree", terms.firstButton.label())

        // The effects of the click are posted, so the looper is idled before the prefs and the
        // permission request are checked.
        terms.firstButton.performClick()
        idle()

        assertTrue(AudioUtil.getPrefs(activity).getBoolean(TemplateConfig.prefPrivacyPolicyCheck, false))
        // lastRequestedPermission records the most recent permission request: its request code and
        // its permission names.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(1000, request.requestCode)
        assertTrue(Manifest.permission.READ_MEDIA_IMAGES in request.requestedPermissions)
    }

    @Test
    fun grantedPermissionInstallsTheBundledMusicAndOpensHome() {
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // Clears the database singleton so that it is created again for this test's application
        // rather than reused from an earlier test.
        MyMusicDatabase.instance = null
        val activity = start()

        // Calls the result callback directly, with one GRANTED entry per requested permission.
        activity.onRequestPermissionsResult(1000, w_2.permissions(), IntArray(w_2.permissions().size) { PackageManager.PERMISSION_GRANTED })

        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s until three rows have IS_PENDING false, the state of a MediaStore
        // insert whose content is complete; the assertions below run either way once the deadline
        // passes.
        while (media.rows.count { it[MediaStore.MediaColumns.IS_PENDING] == false } < 3 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val songs = media.rows.filter { it[MediaStore.MediaColumns.IS_PENDING] == false }
        // The names are sorted because the three writes may finish in any order.
        assertEquals(listOf("fennovel_beat_01.m4a", "fennovel_beat_02.m4a", "fennovel_beat_03.m4a"),
            songs.map { it[MediaStore.MediaColumns.DISPLAY_NAME] }.sortedBy { it.toString() })
        // A length above 1000 bytes shows that content was copied to each DATA path, not just an
        // empty file created.
        assertTrue(songs.all { File(it[MediaStore.MediaColumns.DATA].toString()).length() > 1000 })
        // Each song's beats are stored for My Music (a late write of an earlier test in this JVM may add a row).
        val repository = MusicRepository(activity.application)
        val paths = songs.map { it[MediaStore.MediaColumns.DATA].toString() }
        fun stored() = repository.getTracks().blockingGet().mapNotNull { it.path }
        // This loop reuses the same deadline, so both waits together take at most about 10 s.
        while (!stored().containsAll(paths) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(stored().containsAll(paths))

        // Advances the looper clock by 700 ms so that the delayed start of HomeActivity runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedPermissionShowsThePermissionDialogWhereAppSettingsLeadsToThePermissionAndExitCloses() {
        val activity = start()
        fun deny() {
            // Denied results lead to the permission dialog and set prefNeverShowPermission.
            activity.onRequestPermissionsResult(1000, w_2.permissions(), IntArray(w_2.permissions().size) { PackageManager.PERMISSION_DENIED })
            idle()
        }
        deny()

        val prompt = dialog(activity)
        assertTrue(prompt.titleText.text.contains("needs access"))
        assertEquals("Exit", prompt.firstButton.label())
        assertEquals("App settings", prompt.secondButton.label())
        assertTrue(AudioUtil.getPrefs(activity).getBoolean(TemplateConfig.prefNeverShowPermission, false))
        // Never to be asked again: App settings opens the app's page in the system settings.
        prompt.secondButton.performClick()
        // The activity stays open while the system settings page is shown.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(activity.isFinishing)

        // Back and still denied, the dialog comes again; Exit closes the app.
        deny()
        // The dialog is looked up again after the second denial instead of reusing prompt.
        dialog(activity).firstButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancellingTheTermsAsksWhetherToExitWhereYesClosesAndNoBringsTheTermsBack() {
        // Cancels the showing dialog, then checks that the exit prompt has replaced it; the prompt
        // puts No first and Yes second.
        fun prompt(activity: SplashActivity): DialogButtonsBinding {
            (activity.supportFragmentManager.findFragmentByTag("FennoVelCommonMsgDialog") as FennoVelCommonMsgDialog).dialog!!.cancel()
            idle()
            val prompt = dialog(activity)
            assertEquals("Do you want to exit FennoVel?", prompt.titleText.text.toString())
            assertEquals("No", prompt.firstButton.label())
            assertEquals("Yes", prompt.secondButton.label())
            return prompt
        }
        val closing = start()
        prompt(closing).secondButton.performClick()
        // Yes on the exit prompt finishes the activity.
        assertTrue(closing.isFinishing)

        // No: the terms come back, and Agree goes on as on a first start.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle() }
        prompt(activity).firstButton.performClick()
        idle()
        // No must not finish the activity; instead it brings the terms back.
        assertFalse(activity.isFinishing)
        val terms = dialog(activity)
        assertTrue(terms.titleText.text.contains("Terms of Service"))
        terms.firstButton.performClick()
        idle()
        assertTrue(AudioUtil.getPrefs(activity).getBoolean(TemplateConfig.prefPrivacyPolicyCheck, false))
        // After Agree, the permission request uses the same code as on a first start.
        assertEquals(1000, shadowOf(activity).lastRequestedPermission.requestCode)
    }

    @Test
    fun laterStartFailsTheIntegrityCheckOnThePlaceholderAndEnds() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Consent is stored and every permission is granted before the start, so neither the terms
        // nor the request are expected.
        AudioUtil.getPrefs(app).edit().putBoolean(TemplateConfig.prefPrivacyPolicyCheck, true).apply()
        shadowOf(app).grantPermissions(*w_2.permissions())

        val activity = start()

        assertTrue(activity.isFinishing)
        // With that state, the activity finishes at once, and ShadowProcess records that this
        // process was killed.
        assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()))
    }
}

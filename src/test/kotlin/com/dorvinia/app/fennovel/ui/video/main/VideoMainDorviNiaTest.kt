/*
 * Tests the video editor screen's handoff to the companion package under Robolectric. Each test
 * opens the editor on a clip of a given length through videoEditorOnAClip, after first resetting
 * the shared EditorWrapper's music state. A PackageInfo with a chosen versionCode, installed in
 * the shadow package manager, decides what happens when syncEvent is set. An old version gets an
 * update dialog; version 15770 gets an export dialog whose confirm writes a .km project under
 * external files and starts the companion with read access.
 */
package com.dorvinia.app.fennovel.ui.video.main

// Pending (edvideo): runs once the editor screens compile. J6/J12 on the video editor side.

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import com.dorvinia.app.fennovel.common.utility.PackageName
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.gallery.videoEditorOnAClip
import com.dorvinia.genproject.forgetFileProviderRoots
import com.dorvinia.genproject.kmReferencedEntries
import com.dorvinia.genproject.noFileFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoMainDorviNiaTest {
    /**
     * A getter, so each access returns the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dorviNia = PackageName.DorviNia.value

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The default length of 45 s is longer than the 30 s that the landscape trim is expected to
     * keep.
     */
    private fun editor(durationMs: Int = 45_000): VideoMainActivity {
        // A new editor session: no song that an earlier test's editor chose.
        EditorWrapper.getInstance(app).apply { musicState = null; beatTemplateManager?.myMusicMode = false }
        return videoEditorOnAClip(durationMs).get()
    }

    private fun install(versionCode: Long) {
        // longVersionCode is the value the version checks compare; versionName is set to "v" plus
        // the code.
        val info = PackageInfo().apply { packageName = dorviNia; longVersionCode = versionCode; versionName = "v$versionCode" }
        shadowOf(app.packageManager).installPackage(info)
    }

    @Test
    fun aLandscapeClipTrimsToThirtySeconds() {
        val activity = editor(45_000)
        val vm = activity.viewModel
        assertEquals(1, vm.selectedIndex)
        assertEquals(0, vm.editor.getStartTrimTime2())
        val edit = vm.editor.project.getClip(0, true).videoClipEdit
        // A 45 000 ms clip is trimmed to 30 000 ms, measured as end minus start of clip 0's trim.
        assertEquals(30_000, edit.endTrimTime - edit.startTrimTime)
        // Once its preview is ready the editor plays the selected template with its music.
        assertNotNull(vm.editor.engine!!.project.getBackgroundMusic())
    }

    @Test
    fun anOldDorviNiaGetsTheUpdateDialog() {
        install(15000)
        val activity = editor()
        val vm = activity.viewModel
        // Setting syncEvent starts the version check; the idle lets the resulting dialog be
        // posted.
        vm.syncEvent.value = true
        idle()
        // The dialog text is compared with a string resource looked up by its numeric id.
        assertEquals(app.getString(2132017346), vm.msgDialog!!.content.get())
    }

    @Test
    fun confirmingTheExportSharesAKmProjectWithDorviNia() {
        install(15770)
        // Without this, FileProvider's cached roots would still point at an earlier test's data
        // dir.
        forgetFileProviderRoots()
        val activity = editor()
        val vm = activity.viewModel
        // The background music path resolves to no file, so the export has to carry on without it.
        noFileFor(app, vm.editor.engine!!.project.getBackgroundMusic().getPath())
        vm.syncEvent.value = true
        idle()
        val dialog = vm.msgDialog!!
        assertEquals(app.getString(2132017353), dialog.content.get())
        // The confirm listener is called with a null view.
        dialog.positiveClickListener!!.onClick(null)
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        // The export runs in the background, so the loop alternates looper idles and 20 ms sleeps
        // for up to 10 s until a start is recorded.
        while (started == null && System.currentTimeMillis() < deadline) {
            idle()
            started = shadowOf(activity).nextStartedActivity
            if (started == null) Thread.sleep(20)
        }
        assertNotNull(started)
        assertEquals(dorviNia, started!!.`package`)
        assertTrue(started.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // single() fails if the KmProject folder holds no .km file or more than one.
        val km = File(app.getExternalFilesDir(null), "KmProject").listFiles()!!.single { it.name.endsWith(".km") }
        // The clip the project refers to is in the zip as it was picked.
        assertArrayEquals(File(app.filesDir, "clip.mp4").readBytes(), kmReferencedEntries(km).values.single())
    }

    @Test
    fun installOnTheUpdateDialogOpensTheStore() {
        val activity = editor()
        // onClick with a null view and version 0 must start the store page intent for the package.
        DorviNiaActionClickListener(activity, dorviNia, 0).onClick(null)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=$dorviNia", started.dataString)
    }
}

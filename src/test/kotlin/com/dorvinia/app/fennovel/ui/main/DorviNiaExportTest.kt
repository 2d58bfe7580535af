/*
 * Checks what the editor's sync action does for two installed version codes of the DorviNia
 * package. Each test registers that package with the shadow package manager, opens the photo
 * editor on two photos, and clicks the view model's sync listener. At 15770, confirming the dialog
 * must start an ACTION_SEND intent aimed at the package, and the written .km file must hold both
 * picked photos byte for byte. At 15000, only the dialog with a fixed string resource appears. The
 * editor helper clears EditorWrapper's music state first, because that singleton keeps state
 * between tests.
 */
package com.dorvinia.app.fennovel.ui.main

// J12 from the photo editor: the DorviNia action (MainOpenClickListener 2 -> syncEvent ->
// MainActivityObserver2 mode 1).

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.DialogFragment
import app.main.MainViewModel
import com.dorvinia.app.fennovel.common.utility.PackageName
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.gallery.GalleryMediaStore
import com.dorvinia.app.fennovel.ui.gallery.photoEditorOnTwoPhotos
import com.dorvinia.genproject.forgetFileProviderRoots
import com.dorvinia.genproject.kmReferencedEntries
import com.dorvinia.genproject.noFileFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DorviNiaExportTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dorviNia = PackageName.DorviNia.value

    /**
     * Runs the tasks queued on the paused main looper up to the current clock, without moving the
     * clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Registers a fake package under the DorviNia name. The version name follows the code, so
     * 15770 gives "v15770".
     */
    private fun install(versionCode: Int) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = dorviNia
            this.versionCode = versionCode
            versionName = "v$versionCode"
            applicationInfo = ApplicationInfo().apply { packageName = dorviNia }
        })
    }

    private fun photoEditor(): org.robolectric.android.controller.ActivityController<MainActivity> {
        // A new editor session: no song that an earlier test's editor chose.
        EditorWrapper.getInstance(app).apply { musicState = null; beatTemplateManager?.myMusicMode = false }
        forgetFileProviderRoots()
        Robolectric.setupContentProvider(GalleryMediaStore::class.java, MediaStore.AUTHORITY)
        // The gallery hands the editor MediaStore content:// uris.
        return photoEditorOnTwoPhotos()
    }

    /**
     * Returns null when no fragment with that tag is attached.
     */
    private fun shownDialog(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("FennoVelDialog") as DialogFragment?

    @Test
    fun atTheMinimumVersionTheProjectIsWrittenAndSharedToDorviNia() {
        install(15770)
        val editor = photoEditor()
        val activity = editor.get()
        val vm = activity.viewModel as MainViewModel
        noFileFor(app, vm.editor.engine!!.project.getBackgroundMusic().getPath())
        // The sync click only posts its work, so the dialog exists only after the looper runs.
        vm.syncClickListener.onClick(null)
        idle()
        // Confirm the export in the dialog.
        vm.msgDialog!!.positiveClickListener!!.onClick(null)
        var started: Intent? = null
        // Polls for up to 10 s, running the looper and sleeping 20 ms each round, until an
        // activity start is recorded. nextStartedActivity consumes what it returns, so the first
        // intent seen is kept.
        val until = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < until) {
            idle(); Thread.sleep(20)
            started = shadowOf(app).nextStartedActivity
        }
        assertNotNull(started)
        assertEquals(Intent.ACTION_SEND, started!!.action)
        assertEquals(dorviNia, started.`package`)
        // The read grant must be set on the intent, or the receiving app could not open the shared
        // uri.
        assertTrue(started.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // Each photo the project refers to is in the zip as it was picked.
        val km = File(app.getExternalFilesDir(null), "KmProject").listFiles { f -> f.name.endsWith(".km") }!!.single()
        val referenced = kmReferencedEntries(km).values
        assertEquals(2, referenced.size)
        // Each picked photo must match some referenced entry exactly; the order of entries is not
        // checked.
        for (name in listOf("a.jpg", "b.jpg")) assertTrue(referenced.any { it.contentEquals(File(app.filesDir, name).readBytes()) })

        // The confirmed prompt is over: the editor, made again (a setting changed while away), does not ask again.
        editor.pause().stop().recreate()
        idle()
        assertNull(shownDialog(editor.get()))
    }

    @Test
    fun belowTheMinimumVersionTheUpdateDialogShowsInstead() {
        install(15000)
        val activity = photoEditor().get()
        val vm = activity.viewModel as MainViewModel
        vm.syncClickListener.onClick(null)
        idle()
        assertNotNull(shownDialog(activity))
        // The dialog text is compared with a string resource fetched by its numeric id.
        assertEquals(app.getString(2132017346), vm.msgDialog!!.content.get())
        // Only the next recorded start is checked, and only an ACTION_SEND one would fail the
        // test.
        assertNull(shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SEND })
    }
}

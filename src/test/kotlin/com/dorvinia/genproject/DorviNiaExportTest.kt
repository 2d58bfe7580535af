/*
 * Checks the helpers that decide whether the companion package is installed at a usable version,
 * open its store page, and share a .km file with it. Installing a PackageInfo in the shadow
 * package manager sets the version those helpers read. The share test clears FileProvider's cached
 * roots first, so the content uri is built against this test's external files dir.
 */
package com.dorvinia.genproject

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.bumptech.glide.c_2
import com.dorvinia.app.fennovel.common.utility.PackageName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DorviNiaExportTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val dorviNia = PackageName.DorviNia.value

    private fun install(versionCode: Long) {
        val info = PackageInfo().apply { packageName = dorviNia; longVersionCode = versionCode; versionName = "v$versionCode" }
        shadowOf(context.packageManager).installPackage(info)
    }

    // The editors accept the companion app when it is installed at versionCode 15770 or later.
    private fun editorAppReady() =
        c_2.p(context, dorviNia) && (c_2.m(context, dorviNia).first as Number).toLong() >= 15770L

    @Test
    fun companionAppCheckPassesFrom15770() {
        // Nothing is installed yet, so the first check is false.
        assertFalse(c_2.p(context, dorviNia))
        install(15770)
        assertTrue(editorAppReady())
        assertEquals("v15770", c_2.m(context, dorviNia).second)
    }

    @Test
    fun companionAppCheckFailsBelow15770() {
        install(15000)
        assertTrue(c_2.p(context, dorviNia))
        // The package is installed but below 15770, so the first check passes and the combined
        // check does not.
        assertFalse(editorAppReady())
    }

    @Test
    fun storeOpensThePackagePage() {
        // get() without setup is enough for the shadow to record started activities.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        c_2.s(activity, dorviNia)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=$dorviNia", started.dataString)
    }

    @Test
    fun shareIntentGrantsTheCompanionAppRead() {
        forgetFileProviderRoots()
        val file = File(context.getExternalFilesDir(null), "KmProject/p.km").apply { parentFile!!.mkdirs(); writeText("km") }
        // A file uri goes in; the intent must come out carrying a content uri whose authority is
        // the app's package name, targeted at the companion with read permission granted.
        val intent = util.AudioUtil.createShareIntent(context, Uri.fromFile(file))
        val uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(dorviNia, intent.`package`)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals("content", uri.scheme)
        assertEquals(context.packageName, uri.authority)
    }
}

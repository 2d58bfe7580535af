package com.dorvinia.app.fennovel

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.time.Duration

/**
 * The start command (not a test; its name keeps it out of the normal test run):
 *
 *     mvn -B -o --no-transfer-progress test -Dtest=StartApp [-Dpress="Agree,Yes"]
 *
 * Runs the app under Robolectric from its manifest: the Application, then the launcher activity,
 * the main looper; prints the visible views of the top activity and its dialogs (class, id name,
 * text) and writes target/start-N.png. Each entry of -Dpress (an id name or a text) is clicked in
 * turn, and the next screen is printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [DirectChildrenAssets::class])
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        var activity: Activity = Robolectric.buildActivity(launcher, launch).setup().get()
        settle()
        var screen = 0
        activity = show(activity, screen++)
        for (target in System.getProperty("press", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
            val view = (roots(activity)).firstNotNullOfOrNull { find(it, target) }
            if (view == null) {
                println("\n-- no visible view '$target'"); break
            }
            println("\n-- press '$target' (${view.javaClass.simpleName})")
            view.performClick()
            settle()
            activity = show(activity, screen++)
        }
    }

    /** Runs the main looper (posted and delayed work, up to 5 s) and the background work. */
    private fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
    }

    /** Prints the top activity's screen and dialogs, writes the PNG; returns the top activity. */
    private fun show(previous: Activity, n: Int): Activity {
        val activity = next(previous)
        println("\n== Screen $n: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        shadowOf(activity).lastRequestedPermission?.let {
            println("(asked for ${it.requestedPermissions.joinToString()} with request code ${it.requestCode})")
        }
        if (ShadowProcess.wasKilled(Process.myPid())) println("(the app killed its process)")
        for (root in roots(activity)) {
            println(if (root === activity.window.decorView) "[activity]" else "[dialog]")
            print(root, 1)
        }
        png(activity, File("target/start-$n.png"))
        return activity
    }

    /** The activity the last one started (built and run like the system would), else the same one. */
    private fun next(activity: Activity): Activity {
        val intent: Intent = shadowOf(activity).peekNextStartedActivity() ?: return activity
        val name = intent.component?.className ?: return activity
        val cls = try { Class.forName(name) } catch (e: ClassNotFoundException) {
            println("\n-- started $name, which is not in the build"); shadowOf(activity).nextStartedActivity; return activity
        }
        shadowOf(activity).nextStartedActivity
        val started = Robolectric.buildActivity(cls.asSubclass(Activity::class.java), intent).setup().get()
        settle()
        return next(started)
    }

    private fun roots(activity: Activity): List<View> {
        val dialogs = mutableListOf<Dialog>()
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.mapNotNullTo(dialogs) { it.dialog }
        ShadowDialog.getShownDialogs().filterTo(dialogs) { it !in dialogs }
        return listOf(activity.window.decorView) +
            dialogs.filter { it.isShowing }.mapNotNull { it.window?.decorView }
    }

    private fun find(view: View, target: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (idName(view) == target || (view is TextView && view.text.toString() == target)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), target)?.let { return it }
        return null
    }

    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val id = idName(view)?.let { " #$it" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null
        else try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { null }

    private fun png(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val width = decor.width.takeIf { it > 0 } ?: 480
        val height = decor.height.takeIf { it > 0 } ?: 800
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in roots(activity)) {
            canvas.save()
            if (root !== decor) canvas.translate(((width - root.width) / 2).toFloat(), ((height - root.height) / 2).toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(screen written to $file)")
    }
}

package com.dorvinia.app.fennovel.ui.home

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.databinding.AbstractPlayerBinding
import app.fennovel.template.TemplateConfig
import app.home.HomeStatePaused
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.network.db.DciInfoDatabase
import com.dorvinia.app.fennovel.ui.gallery.GalleryActivity
import com.dorvinia.app.fennovel.ui.setting.SettingActivity
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryActivity
import com.lanlaza.nexeditorsdk.nexBeatTemplateManager
import dci.DciStore
import dciserver.DciServer
import device.DeviceChipset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home's motion layout moves only as it is drawn, by the real clock: draws it until its transition has ended. */
fun runMotion(home: HomeActivity, frames: Int = 150) {
    val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 780, android.graphics.Bitmap.Config.ARGB_8888))
    repeat(frames) { if (it < 3 || home.binding.motionLayout.currentState == -1) { home.window.decorView.draw(canvas); Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
}

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private var server: DciServer? = null

    @Before
    fun setUp() {
        // The database of an earlier test's app folder and an editor test's my-music mode and song must not carry over.
        DciInfoDatabase.instance = null
        nexBeatTemplateManager.getBeatTemplateManager(RuntimeEnvironment.getApplication()).setMyMusicMode(false)
        EditorWrapper.getInstance(RuntimeEnvironment.getApplication()).musicState = null
    }

    @After
    fun tearDown() {
        runCatching { server?.stop() }
        System.clearProperty("dci.baseUrl")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Home as Splash starts it, with the app's own Application. */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup().also { idle() }

    private fun start(): HomeActivity = home().get()

    /** A user's swipe up to the next page, or down to the one before (a drag, then the pager settles). */
    private fun swipe(activity: HomeActivity, up: Boolean = true) {
        val pager = activity.binding.pager
        pager.beginFakeDrag()
        repeat(10) { pager.fakeDragBy((if (up) -pager.height else pager.height) / 10f); idle() }
        pager.endFakeDrag()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private fun page(activity: HomeActivity, position: Int): AbstractPlayerBinding =
        (activity.supportFragmentManager.findFragmentByTag("f$position") as HomePagerFragment).binding

    /** Lets a second pass; the preview is then playing, and its time is returned. */
    private fun timeASecondOn(activity: HomeActivity): Int {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(EditorWrapper.PreviewStatus.PREVIEW_PLAYING, activity.viewModel.editorManager.previewStatus)
        return activity.viewModel.editorManager.currentTime()
    }

    @Test
    fun eachPagePlaysTheSampleImagesUnderTheTemplatesName() {
        val activity = start()
        assertEquals(TemplateConfig.templateIdList.size, activity.binding.pager.adapter!!.itemCount)
        val editor = activity.viewModel.editorManager
        assertEquals(3, editor.project.getTotalClipCount(true))
        assertEquals(EditorWrapper.PreviewStatus.PREVIEW_PLAYING, editor.previewStatus)
        assertEquals(TemplateConfig.templateIdList[0], editor.engine!!.project.backgroundMusic.path)
        assertEquals("Halloween Party", page(activity, 0).titleText.text.toString())
        // The icon square beside the title shows the template's icon.
        repeat(100) { if (page(activity, 0).thumbnailView.drawable == null) { Thread.sleep(20); idle() } }
        assertNotNull(page(activity, 0).thumbnailView.drawable)
    }

    @Test
    fun aTapPausesThePageWhoseButtonOpensSettingsAndBackThePagePlaysItsTemplateFromItsStart() {
        val home = home()
        val activity = home.get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        fun tap() {
            val t = android.os.SystemClock.uptimeMillis()
            page(activity, 0).surfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            page(activity, 0).surfaceView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        }
        tap()
        assertEquals(HomeStatePaused, activity.viewModel.state)
        val button = page(activity, 0).playButton
        assertEquals(View.VISIBLE, button.visibility)
        val pausedAt = activity.viewModel.editorManager.currentTime()
        // A second tap plays the page on from where it paused.
        tap()
        assertTrue(timeASecondOn(activity) > pausedAt)
        button.performClick()
        idle()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        home.pause().stop().restart().start().resume()
        assertEquals(TemplateConfig.templateIdList[0], activity.viewModel.editorManager.engine!!.project.backgroundMusic?.path)
        assertTrue(timeASecondOn(activity) in 1..1000)
    }

    @Test
    fun backFromAnEditorThePagePlaysItsTemplateOnItsSampleImagesAgainOrItsPromoVideoWithTheEngineStopped() {
        Robolectric.setupContentProvider(com.dorvinia.app.fennovel.ui.gallery.GalleryMediaStore::class.java, android.provider.MediaStore.AUTHORITY)
        val home = home()
        val activity = home.get()
        fun clips() = activity.viewModel.editorManager.engine!!.project.let { p -> (0 until p.getTotalClipCount(true)).map { p.getClip(it, true).path } }
        val samples = clips()
        activity.binding.leftArrow.performClick()
        runMotion(activity)
        // The picker hands two photos on to the photo editor, which plays them on its own surface.
        home.pause().stop()
        val editor = com.dorvinia.app.fennovel.ui.gallery.photoEditorOnTwoPhotos()
        assertEquals(2, clips().size)
        editor.pause().stop().destroy()
        home.restart().start().resume()
        assertEquals(samples, clips())
        assertEquals(TemplateConfig.templateIdList[0], activity.viewModel.editorManager.engine!!.project.backgroundMusic?.path)
        assertTrue(timeASecondOn(activity) in 1..1000)

        // Back from the video editor on a promo page, the page's video plays and the engine the editor played stops.
        activity.binding.pager.setCurrentItem(17, false); idle()
        activity.binding.rightArrow.performClick()
        runMotion(activity)
        home.pause().stop()
        val video = com.dorvinia.app.fennovel.ui.gallery.videoEditorOnAClip(20_000, shadowOf(activity).nextStartedActivity.getStringExtra("selected_template_id_in_home"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val engine = activity.viewModel.editorManager
        assertEquals(TemplateConfig.templateIdList[17], engine.engine!!.project.backgroundMusic?.path)
        assertEquals(EditorWrapper.PreviewStatus.PREVIEW_PLAYING, engine.previewStatus)
        video.pause().stop().destroy()
        home.restart().start().resume()
        idle()
        val stoppedAt = engine.currentTime()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(EditorWrapper.PreviewStatus.PREVIEW_STOPED, engine.previewStatus)
        assertEquals(stoppedAt, engine.currentTime())
        assertTrue(page(activity, 17).promotionVideoViewVideo.isPlaying)
        // The engine page before it plays its own template from its start (the swipe's second and one more).
        swipe(activity, up = false)
        assertTrue(timeASecondOn(activity) in 1..2000)
        assertEquals(TemplateConfig.templateIdList[16], engine.engine!!.project.backgroundMusic?.path)
    }

    @Test
    fun aPageReachedBySwipeFromAPlayingPagePlaysItsTemplateFromItsStart() {
        val activity = start()
        // Each page is swiped from 4.5 s in; the next is 2 s in after the swipe's second and one more.
        for (index in 1..3) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4500))
            swipe(activity)
            assertEquals(TemplateConfig.templateIdList[index], activity.viewModel.editorManager.engine!!.project.backgroundMusic.path)
            assertTrue(timeASecondOn(activity) in 1..2000)
        }
    }

    @Test
    fun arrowsSlideThePagesAndOpenTheGalleriesWithTheTemplateId() {
        val home = home()
        val activity = home.get()
        for (view in listOf(activity.binding.leftArrow, activity.binding.rightArrow, activity.binding.filterView)) {
            assertTrue(view.width > 0 && view.height > 0)
            assertNotNull(view.drawable)
        }
        val circleX = activity.binding.filterView.x
        activity.binding.leftArrow.performClick()
        runMotion(activity)
        assertEquals(activity.binding.leftArrow.x, activity.binding.filterView.x)
        var intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component!!.className)
        assertEquals(TemplateConfig.templateIdList[0], intent.getStringExtra("selected_template_id_in_home"))

        // Back from the picker the circle and the pages are at rest again.
        home.pause().stop().restart().start().resume()
        runMotion(activity)
        assertEquals(circleX, activity.binding.filterView.x)
        assertEquals(0f, activity.binding.pager.y)
        activity.binding.rightArrow.performClick()
        runMotion(activity)
        intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoGalleryActivity::class.java.name, intent.component!!.className)
        assertEquals(TemplateConfig.templateIdList[0], intent.getStringExtra("selected_template_id_in_home"))

        // A recreated Home (a turn of the device) stays at rest and opens nothing.
        home.recreate()
        runMotion(home.get())
        assertEquals(circleX, home.get().binding.filterView.x)
        assertNull(shadowOf(home.get()).nextStartedActivity)
    }

    /** A finger on the circle, moved slowly sideways by dx in steps of 3-4 px (each drawn), held still, then let go. */
    private fun dragCircle(activity: HomeActivity, dx: Float) {
        val circle = activity.binding.filterView
        val at = IntArray(2).also { circle.getLocationInWindow(it) }
        val t = android.os.SystemClock.uptimeMillis()
        val steps = Math.ceil(Math.abs(dx) / 3.5).toInt()
        fun touch(action: Int, step: Int, time: Long) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + time, action, at[0] + circle.width / 2f + dx * step / steps, at[1] + circle.height / 2f, 0))
            runMotion(activity, if (action == MotionEvent.ACTION_UP) 150 else 3)
        }
        touch(MotionEvent.ACTION_DOWN, 0, 0)
        for (step in 1..steps) touch(MotionEvent.ACTION_MOVE, step, step * 16L)
        touch(MotionEvent.ACTION_MOVE, steps, steps * 16L + 400)
        touch(MotionEvent.ACTION_UP, steps, steps * 16L + 416)
    }

    @Test
    fun aSlowDragOfTheCircleOntoAnArrowOpensThatPicker() {
        val activity = start()
        val circle = activity.binding.filterView
        val circleX = circle.x
        // Let go short of halfway: the circle goes back and nothing opens.
        dragCircle(activity, (activity.binding.leftArrow.x - circleX) * 0.4f)
        assertEquals(circleX, circle.x)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        dragCircle(activity, activity.binding.rightArrow.x - circleX)
        assertEquals(activity.binding.rightArrow.x, circle.x)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoGalleryActivity::class.java.name, intent.component!!.className)
        assertEquals(TemplateConfig.templateIdList[0], intent.getStringExtra("selected_template_id_in_home"))
    }

    @Test
    fun aSecondStartCopiesNothing() {
        // The view model's Application (the view model factory keeps the first one it is given).
        val filesDir = start().viewModel.getApplication<android.app.Application>().filesDir
        val files = java.io.File(filesDir, "home").listFiles()!! + java.io.File(filesDir, "home-icons").listFiles()!!
        assertTrue(files.size > TemplateConfig.templateIdList.size / 2)
        files.forEach { it.setLastModified(1000L) }
        start()
        assertTrue(files.all { it.lastModified() == 1000L })
    }

    /** Home's start against the loopback server: token, then DCI info, then applyDciInfo. */
    private fun startWith(server: DciServer): HomeActivity {
        this.server = server
        System.setProperty("dci.baseUrl", server.baseUrl())
        val activity = start()
        repeat(40) { idle(); Thread.sleep(50) }
        return activity
    }

    /** Room refuses the main thread: the stored value is read on a worker, as the editor does. */
    private fun <T> onWorker(block: () -> T): Result<T> {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!
    }

    @Test
    fun startFetchesTheTokenThenTheDevicesRowWhichLimitsTheResolution() {
        val device = DeviceChipset.instance.chipset to Build.MODEL
        val activity = startWith(DciServer(mapOf(device to mapOf("dci_high_resolution" to "1080"))).start())
        assertEquals(listOf("/auth/token", "/dci/info"), server!!.requests.toList())
        assertEquals("1080", onWorker { DciStore.highResolution(activity) }.getOrThrow())
        assertFalse(onWorker { activity.viewModel.editorManager.isResolutionSupported(3840, 2160) }.getOrThrow())
        assertTrue(onWorker { activity.viewModel.editorManager.isResolutionSupported(1920, 1080) }.getOrThrow())
    }

    @Test
    fun unknownDeviceStoresNothing() {
        val activity = startWith(DciServer(emptyMap()).start())
        assertEquals(listOf("/auth/token", "/dci/info"), server!!.requests.toList())
        assertThrows(IllegalStateException::class.java) { onWorker { DciStore.highResolution(activity) }.getOrThrow() }
    }

    @Test
    fun homeWorksWithTheServerDown() {
        val activity = startWith(DciServer().apply { start(); stop() })
        assertThrows(IllegalStateException::class.java) { onWorker { DciStore.highResolution(activity) }.getOrThrow() }
        swipe(activity)
        assertEquals(1, activity.selectedIndex)
        assertFalse(activity.isFinishing)
    }
}

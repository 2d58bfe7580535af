/*
 * Drives the SDK's engine under Robolectric through playback, pause and resume, frame capture,
 * export and clip beat detection, each checked through its callbacks or results. Every engine test
 * builds a fresh engine, attaches an `Events` recorder and loads a two-image project built from
 * PNGs written into the cache directory. Playback and export report through the main looper, so
 * each test advances Robolectric's simulated clock with `idleFor` and only then reads the recorded
 * events. Beat detection reports through its own listener and is polled by `detect`, which
 * interleaves looper runs with real sleeps. `setUp` must run `nexApplicationConfig.createApp`
 * before any engine is built.
 */
package com.dorvinia.app.fennovel.editor

import com.dorvinia.app.fennovel.ui.music.processing.pulseWav
import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexEngineAudioFeatureListener
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import com.lanlaza.nexeditorsdk.nexClip
import com.lanlaza.nexeditorsdk.nexEngine
import com.lanlaza.nexeditorsdk.nexEngineListenerImpl
import com.lanlaza.nexeditorsdk.nexProject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorEngineTest {
    private lateinit var app: Application
    private lateinit var dir: File

    /**
     * Records every playback and export callback in arrival order so that tests can assert on them
     * once the looper has been run.
     */
    private class Events : nexEngineListenerImpl() {
        val times = ArrayList<Int>()
        val progress = ArrayList<Int>()
        var playEnded = false
        /**
         * Stays null until an export finishes, then holds the error flag paired with the result
         * code, so `false to 0` means a successful export.
         */
        var done: Pair<Boolean, Int>? = null
        override fun onTimeChange(currentTime: Int) { times.add(currentTime) }
        override fun onPlayEnd() { playEnded = true }
        override fun onEncodingProgress(percent: Int) { progress.add(percent) }
        override fun onEncodingDone(iserror: Boolean, result: Int) { done = iserror to result }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        dir = app.cacheDir
        // Runs before each test so that the SDK is set up against the Robolectric application
        // before a `nexEngine` is built.
        nexApplicationConfig.createApp(app)
    }

    private fun image(name: String): String {
        val file = File(dir, name)
        // A new `BufferedImage` has all pixels zero, so this writes a black 64×48 PNG; the capture
        // test checks for exactly these dimensions.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file)
        return file.path
    }

    private fun twoImageProject(engine: nexEngine): nexProject {
        val project = nexProject()
        project.add(nexClip.getSupportedClip(image("a.png")))
        project.add(nexClip.getSupportedClip(image("b.png")))
        // The project is handed to the engine only after both clips are added, so the engine sees
        // the full 6000 ms timeline that the tests expect.
        engine.setProject(project)
        return project
    }

    @Test
    fun projectOfTwoImagesPlaysToItsEnd() {
        val engine = nexEngine(app)
        val events = Events()
        engine.setEventHandler(events)
        val project = twoImageProject(engine)
        assertEquals(1, project.getClip(0, true).clipType)
        assertEquals(6000, project.totalTime)

        engine.play()
        // The main looper is paused, so nothing plays until this runs posted tasks over 8
        // simulated seconds, which is more than the 6000 ms project.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))

        assertTrue(events.playEnded)
        assertEquals(6000, events.times.last())
        // Comparing the list with a sorted copy checks that reported times never go backwards.
        assertEquals(events.times.sorted(), events.times)
    }

    @Test
    fun pausedPlaybackHoldsItsTimeUntilResumed() {
        val engine = nexEngine(app)
        val events = Events()
        engine.setEventHandler(events)
        twoImageProject(engine)
        val looper = shadowOf(Looper.getMainLooper())

        engine.play()
        looper.idleFor(Duration.ofSeconds(1))
        engine.pause()
        val pausedAt = engine.currentPlayTimeTime
        // Ten simulated seconds is longer than the whole project, so any time that kept running
        // while paused would show up here.
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(pausedAt, engine.currentPlayTimeTime)
        // A pause time from 1 to 5999 shows that playback had started but had not yet reached the
        // 6000 ms end.
        assertTrue(!events.playEnded && pausedAt in 1..5999)

        engine.resume()
        // After resuming, at most 5999 ms remain, so 6 seconds is enough to reach `onPlayEnd`.
        looper.idleFor(Duration.ofSeconds(6))
        assertTrue(events.playEnded)
    }

    @Test
    fun captureReturnsTheImageAtTheCurrentTime() {
        val engine = nexEngine(app)
        twoImageProject(engine)
        var captured: android.graphics.Bitmap? = null
        engine.seek(4000)
        engine.captureCurrentFrame(object : nexEngine.OnCaptureListener() {
            override fun onCapture(bitmap: android.graphics.Bitmap) { captured = bitmap }
            override fun onCaptureFail(code: nexEngine.nexErrorCode) {}
        })
        // The capture result is delivered through the main looper, so `captured` stays null until
        // this runs.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(64, captured!!.width)
        assertEquals(48, captured!!.height)
    }

    @Test
    fun exportWritesItsFileAndReportsDone() {
        val engine = nexEngine(app)
        val events = Events()
        engine.setEventHandler(events)
        twoImageProject(engine)
        val out = File(dir, "out.mp4")

        // The test only needs `export` to return true, meaning the export was accepted and
        // started.
        assertTrue(engine.export(out.path, 1280, 720, 12582912, Long.MAX_VALUE, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(false to 0, events.done)
        assertEquals(100, events.progress.last())
        // The test expects the exported file to be byte-for-byte identical to the first source
        // image.
        assertArrayEquals(File(dir, "a.png").readBytes(), out.readBytes())
    }

    private fun detect(path: String): Pair<NexAudioFeatureResultInfo?, Int?> {
        // An engine is created before detection starts; the instance itself is not used
        // afterwards.
        nexEngine(app)
        var result: NexAudioFeatureResultInfo? = null
        var failed: Int? = null
        val clip = nexClip.getSupportedClip(path)
        val id = clip.startBeatDetection(object : NexEngineAudioFeatureListener {
            override fun onProgress(progress: Int) {}
            override fun onBeatDetectionDone(info: NexAudioFeatureResultInfo) { result = info }
            override fun onBeatDetectionCancelled() {}
            override fun onBeatDetectionFailed(errCode: Int) { failed = errCode }
        })
        // A negative id would mean detection was not started, so no callback would ever arrive.
        assertTrue(id >= 0)
        // Results come from another thread through the main looper, so each round runs the looper
        // and then sleeps 20 ms of real time. This gives up after 100 rounds (about 2 s) and
        // returns whatever was set, possibly both nulls.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result != null || failed != null) return result to failed
            Thread.sleep(20)
        }
        return result to failed
    }

    private fun clickTrack(): String = pulseWav(dir, "clicks.wav").path

    @Test
    fun beatDetectionFindsTheTempoOfAClickTrack() {
        val (info, failed) = detect(clickTrack())
        assertEquals(null, failed)
        assertEquals(120, info!!.bpm)
        assertEquals(16, info.beatPositions.size)
        // At 120 bpm a beat falls every 60000 / 120 = 500 ms, so beat i is expected at i × 500 ms
        // within 15 ms; for example, the 16th beat (i = 15) is expected at 7500 ms.
        info.beatPositions.forEachIndexed { i, ms -> assertEquals(i * 500.0, ms.toDouble(), 15.0) }
    }

    @Test
    fun beatDetectionFailsForAFileThatIsNoWav() {
        // The 1000 bytes are a counting ramp that wraps every 256 values, so the file has no valid
        // header and detection should report a positive error code instead of a result.
        val file = File(dir, "noise.wav").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
        val (info, failed) = detect(file.path)
        assertEquals(null, info)
        assertTrue(failed != null && failed!! > 0)
    }
}

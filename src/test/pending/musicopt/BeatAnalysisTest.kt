package com.dorvinia.app.fennovel.ui.music.processing

import android.app.Application
import android.os.Looper
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import com.lanlaza.nexeditorsdk.nexClip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The analysis as the processing screen wires it: the item is the editor's processing listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeatAnalysisTest {
    private lateinit var app: Application
    private lateinit var item: MusicTrackItem

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        nexApplicationConfig.createApp(app)
        EditorWrapper.getInstance(app).createEngine()
        item = MusicTrackItem(app)
    }

    /** Starts the detection as the screen does and runs the main looper until the item hears back. */
    private fun analyse(path: String): Boolean {
        var failed = false
        item.failedEvent.observeForever { failed = true }
        item.editorWrapper.scheduler = item.callback
        item.editorWrapper.clip = nexClip.getSupportedClip(path)
        assertTrue(item.editorWrapper.clip!!.startBeatDetection(item.editorWrapper.timelineListener) >= 0)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (item.doneEvent.value != null || failed) return failed
            Thread.sleep(20)
        }
        return failed
    }

    @Test
    fun aSteadyPulseGivesItsBpmAndTheBeatsBehindAZeroBeat() {
        assertEquals(false, analyse(pulseWav(app.cacheDir).path))
        assertEquals(true, item.doneEvent.value)
        val result = item.featureResult!!
        assertEquals(120, result.bpm)
        assertEquals(17, result.beatPositions.size)
        assertEquals(0, result.beatPositions[0])
        assertEquals(500.0, result.beatPositions[2].toDouble(), 15.0)
    }

    @Test
    fun aFileTheEngineCannotReadPostsTheFailure() {
        assertTrue(analyse(brokenWav(app.cacheDir).path))
        assertNull(item.featureResult)
    }

    @Test
    fun cancellingTheClipPostsTheCancel() {
        var cancelled = false
        item.cancelledEvent.observeForever { cancelled = true }
        item.editorWrapper.scheduler = item.callback
        item.editorWrapper.clip = nexClip.getSupportedClip(pulseWav(app.cacheDir).path)
        item.editorWrapper.clip!!.startBeatDetection(item.editorWrapper.timelineListener)
        item.editorWrapper.clip!!.cancelBeatDetection()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled)
        assertNull(item.doneEvent.value)
    }
}

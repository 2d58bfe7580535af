/*
 * Robolectric tests check that the open view model's tempo and upbeat actions land on the beat
 * template manager its editor exposes. Each test builds a fresh view model through model(), which
 * installs the template manager first, then reads each result back from that manager.
 */
package com.dorvinia.app.fennovel.ui.main.viewmodel

import android.app.Application
import com.lanlaza.nexeditorsdk.nexBeatTemplateManager
import com.lanlaza.nexeditorsdk.nexBeatTemplateManager.MyMusicTempo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J9: the editor's my-music options (the tempo buttons call selectItem 1/2/3; the upbeat button toggleUpbeat). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyMusicTempoTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * The template manager is assigned before the view model is used, because both tests read
     * beatTemplateManager with !!, which throws if it is null.
     */
    private fun model() = MainActivityOpenViewModel(app).also {
        it.editor.templateManager = nexBeatTemplateManager.getBeatTemplateManager(app)
    }

    @Test
    fun tempoFastThenSlowReachTheTemplateManager() {
        val vm = model()
        vm.selectItem(1)
        assertEquals(MyMusicTempo.Fast, vm.editor.beatTemplateManager!!.myMusicTempo)
        vm.selectItem(3)
        assertEquals(MyMusicTempo.Slow, vm.editor.beatTemplateManager!!.myMusicTempo)
    }

    @Test
    fun upbeatTogglesAndReportsTheManagersValue() {
        val vm = model()
        val manager = vm.editor.beatTemplateManager!!
        // The upbeat is forced to false first, so the first toggle has a known start and must give
        // true.
        manager.setMyMusicUpbeat(false)
        vm.toggleUpbeat()
        assertEquals(true, manager.myMusicUpbeat)
        assertEquals(true, vm.upbeatChangedEvent.value)
        vm.toggleUpbeat()
        assertEquals(false, manager.myMusicUpbeat)
    }
}

/*
 * Checks MainViewModel's state handling without any UI. Back presses switch between ReadyState and
 * EmptyState and flip playing. The editorBridge callbacks drop playhead updates while the left
 * handle is dragged and format the time once it is released. The engine-ready flag is set by a
 * true state change only.
 */
package app.main

import com.dorvinia.app.fennovel.ui.main.viewmodel.EmptyState
import com.dorvinia.app.fennovel.ui.main.viewmodel.ReadyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainViewModelStateTest {
    @Test
    fun backPressTogglesBetweenPausedAndPlayingThroughTheStateDelegate() {
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        // Entering ReadyState sets playing to true before the first back press.
        vm.setState(ReadyState)
        assertEquals(true, vm.playing.value)

        vm.onBackPressed()
        assertEquals(EmptyState, vm.stateEvent.value)
        assertEquals(false, vm.playing.value)

        vm.onBackPressed()
        assertEquals(ReadyState, vm.stateEvent.value)
        assertEquals(true, vm.playing.value)
    }

    @Test
    fun playheadUpdatesAreDroppedWhileDragging() {
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        vm.isDraggingLeft = true
        // While isDraggingLeft is true the update is ignored, so the playhead keeps its initial 0.
        vm.editorBridge.onPlayTimeChanged(65000)
        assertEquals(0, vm.currentTimeInPlayhead.get())

        // onSetTimeDone ends the drag, so the same update is applied afterwards.
        vm.editorBridge.onSetTimeDone()
        assertFalse(vm.isDraggingLeft)
        vm.editorBridge.onPlayTimeChanged(65000)
        assertEquals(65000, vm.currentTimeInPlayhead.get())
        // 65 000 ms is 65 s, shown as minutes and seconds: 01:05.
        assertEquals("01:05", vm.currentTimeInfo.get())
    }

    @Test
    fun engineReadyIsHandledOnce() {
        val vm = MainViewModel(RuntimeEnvironment.getApplication())
        // A false state change leaves the flag unset.
        vm.editorBridge.onEngineViewStateChanged(false)
        assertFalse(vm.isEngineReadyCalled)
        vm.editorBridge.onEngineViewStateChanged(true)
        assertTrue(vm.isEngineReadyCalled)
    }
}

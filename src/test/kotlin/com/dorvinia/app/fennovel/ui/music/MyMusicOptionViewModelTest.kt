package com.dorvinia.app.fennovel.ui.music

import android.app.Application
import android.view.View
import com.dorvinia.app.fennovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyMusicOptionViewModelTest {
    @Test
    fun fifteenSecondChoiceReachesTheViewModelAndTogglesTheButton() {
        val app: Application = RuntimeEnvironment.getApplication()
        val viewModel = MusicViewModel2(app)
        var events = 0
        viewModel.historyBeatEvent.observeForever { events++ }
        viewModel.processingEvent.observeForever { throw AssertionError("beat frequency") }
        val button = View(app).apply { id = R.id.btn_time_length_15s }

        viewModel.musicDataLoader.onClick(button)
        assertEquals(1, events)
        assertTrue(button.isSelected)

        // a second tap clears the choice and still tells the view model
        viewModel.musicDataLoader.onClick(button)
        assertEquals(2, events)
        assertFalse(button.isSelected)
    }
}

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
        val viewModel = MyMusicOptionViewModel(app)
        var events = 0
        viewModel.timeLengthSelection.observeForever { events++ }
        viewModel.beatFrequencySelection.observeForever { throw AssertionError("beat frequency") }
        val button = View(app).apply { id = R.id.btn_time_length_15s }

        viewModel.timeLengthClickListener.onClick(button)
        assertEquals(1, events)
        assertTrue(button.isSelected)

        // a second tap clears the choice and still tells the view model
        viewModel.timeLengthClickListener.onClick(button)
        assertEquals(2, events)
        assertFalse(button.isSelected)
    }
}

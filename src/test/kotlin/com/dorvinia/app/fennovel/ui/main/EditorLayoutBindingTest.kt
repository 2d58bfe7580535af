/*
 * Inflates R.layout.main through data binding under a plain Application, then checks three things:
 * the generated binding class, the included timeline-controls binding with its seek bar, and the
 * surface view.
 */
package com.dorvinia.app.fennovel.ui.main

import android.app.Application
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.MainActivityBinding
import app.databinding.TimelineControlsBinding
import com.dorvinia.app.fennovel.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorLayoutBindingTest {
    @Test
    fun editorLayoutBindsItsBottomSheetWithTheTimeline() {
        // With a null parent and no attach, only the binding's own view tree is built.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.main, null, false)
        assertTrue(binding is MainActivityBinding)
        val bar = (binding as MainActivityBinding).includedBar
        assertTrue(bar is TimelineControlsBinding)
        assertNotNull(bar!!.seekBar)
        assertNotNull(binding.surfaceView)
    }
}

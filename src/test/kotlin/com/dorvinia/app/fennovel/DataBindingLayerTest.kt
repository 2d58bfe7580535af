/*
 * Checks the data binding layer. DataBindingUtil.inflate goes through the app's mapper to the
 * binding class of each known layout, stores the binding on the root view, and returns null for a
 * layout the mapper does not know. It also checks that fixed numeric ids resolve to the expected
 * layouts, string, raw file and animation.
 */
package com.dorvinia.app.fennovel

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.MusicRoomBinding
import app.databinding.StringBindingImpl
import com.dorvinia.app.fennovel.widget.WidthCapLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingLayerTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun mapperBindsAProcessedLayoutThroughTheRuntime() {
        // A null parent with attachToParent false returns the root on its own, not attached to
        // anything.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.toolbar, null, false)
        assertTrue(binding is MusicRoomBinding)
        val root = binding.root
        assertTrue(root is ConstraintLayout)
        // the root keeps the binding under the library's dataBinding id, pinned at 0x7f0a00c8
        assertSame(binding, root.getTag(0x7f0a00c8))
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(root))
        // The binding lives under a keyed tag, so the plain tag stays null.
        assertNull(root.tag)
        assertNotNull(root.findViewById<View>(0x7f0a016b))
        // The number and R.layout.music_index_item name the same layout, so inflating by number
        // below is the same as inflating by name.
        assertEquals(0x7f0d008f, R.layout.music_index_item)
        assertTrue(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), 0x7f0d008f, null, false) is StringBindingImpl)
    }

    @Test
    fun layoutUnknownToTheMapperGivesNoBinding() {
        // With no binding for this layout, inflate returns null rather than throwing.
        assertNull(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), 0x7f0d002b, null, false))
    }

    @Test
    fun pinnedIdsResolveToTheirResources() {
        assertEquals(0x7f0d0026, R.layout.fennovel_activity_startup)
        assertEquals("OK", context.getString(0x7f140127))
        // Reads the raw resource as text and only checks that it contains a "layers" key.
        assertTrue(context.resources.openRawResource(0x7f130008).bufferedReader().readText().contains("\"layers\""))
        assertNotNull(android.view.animation.AnimationUtils.loadAnimation(context, 0x7f010036))
        val splash = LayoutInflater.from(context).inflate(R.layout.fennovel_activity_startup, null)
        assertTrue(splash is WidthCapLayout)
        // The splash layout keeps tags of the layout/… and binding_N form, the tags data binding
        // puts on the views it binds.
        assertEquals("layout/activity_splash_0", splash.tag)
        assertTrue(splash.findViewWithTag<View>("binding_1") is TextView)
    }
}

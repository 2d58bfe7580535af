/*
 * Holds state for the video main screen on top of MainActivityOpenViewModel. This covers readiness
 * flags, the loaded clip, LiveData for the extra bar, saving and error, and the seek position with
 * its request event. It registers its own editor listener at construction and applies trim changes
 * from the UI through updateSelection. On a selection change it either plays the current item or,
 * when not yet ready, posts the selected mode to clickEvent.
 */
package com.dorvinia.app.fennovel.ui.video.main

import android.app.Application
import android.widget.Toast
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.delegate.DelegatingWrapper as DefaultEditorStateListener
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.editor.EditorStateListener
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.main.viewmodel.ReadyState
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectedTabState
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectionState
import com.lanlaza.nexeditorsdk.nexClip
import events.PostedEvent

class VideoMainViewModel(contextVideoActivity: Application) : MainActivityOpenViewModel(contextVideoActivity) {
    val isReady get() = ready
    var isPreviewReady = false
    var needsReset = false
    var clip: nexClip? = null
    /**
     * Initializers run top to bottom, so this is assigned before init calls
     * registerEditorCallback; getEditorCallback returns this same instance.
     */
    private val editorCallback: EditorStateListener = DefaultEditorStateListener(this, 20)
    /**
     * 30000 ms, i.e. 30 seconds.
     */
    val maxDurationMs = 30000
    var selectedIndex = 1
    val showExtraBar = MutableLiveData(false)
    val isSaving = MutableLiveData(false)
    val isError = MutableLiveData(false)
    // Set by the timeline's seek (DispatchWrapper): the position sought, then a request posted.
    val currentPosition = ObservableInt(0)
    val seekRequested = PostedEvent<Boolean>()

    init {
        registerEditorCallback()
    }

    fun updateSelection(startMs: Int, durationMs: Int) {
        val editor = editor
        // A start that differs from the editor's current start clears needsReset and shows a
        // toast; for example, editor start 0 with startMs 2000.
        editor.getStartTrimTime2().let { editorStartMs ->
            if (editorStartMs != startMs) {
                needsReset = false
                Toast.makeText(application, application.getString(R.string.issue_material_replace_trim_selection_toast), Toast.LENGTH_SHORT).show()
            }
        }
        // A changed end (a negative one keeps the current end) also leaves the shared video behind.
        if (durationMs >= 0 && durationMs != editor.project.getClip(0, true)?.videoClipEdit?.endTrimTime) needsReset = false
        // Trim is applied only after both comparisons, because they must read the values from
        // before this call.
        editor.setTrim2(startMs, durationMs)
        // SelectionState is set before ReadyState, and its mode is 0 when nothing is selected.
        setState(SelectionState(selectedItem.d()?.mode ?: 0))
        setState(ReadyState)
    }

    override fun getEditorCallback(): EditorStateListener {
        return editorCallback
    }

    override fun onSelectionChanged(previousPosition: Int) {
        // Selects the position passed in as previousPosition, as given.
        setSelected(previousPosition)
        // Plays only when both ready and isPreviewReady hold. Otherwise the mode goes to
        // clickEvent if an item is selected, and nothing happens if none is.
        if (isReady && isPreviewReady) {
            playCurrent()
        } else {
            selectedItem.d()?.let {
                val mode = it.mode
                clickEvent.value = SelectedTabState(mode)
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

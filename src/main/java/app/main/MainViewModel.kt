package app.main

import android.app.Application
import app.delegate.DelegatingWrapper as EditorBridge
import com.dorvinia.app.fennovel.editor.EditorStateListener
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.main.viewmodel.SelectionEvent
import lifecycle.MusicItem as SelectableItem

/**
 * View model of [com.dorvinia.app.fennovel.ui.main.MainActivity].
 *
 * On a selection it either dismisses right away (when [dismissOnSelect] is set) or
 * publishes a [SelectionEvent] for the currently selected item.
 */
class MainViewModel(
    contextImageActivity: Application
) : MainActivityOpenViewModel(contextImageActivity) {
    @JvmField
    var dismissOnSelect: Boolean = false

    /**
     * Property initializers run before the init block, so editorBridge already exists when
     * initialize() runs.
     */
    @JvmField
    val editorBridge = EditorBridge(this, 6)

    init {
        initialize()
    }

    override fun getEditorListener(): EditorStateListener {
        return editorBridge
    }

    /**
     * The selection is recorded before dismissing, so selectedItem reflects the index even on
     * dismiss.
     */
    override fun onSelect(index: Int) {
        select(index)
        if (dismissOnSelect) {
            dismiss()
            return
        }
        // A null selection publishes no event.
        val item = selectedItem.value as SelectableItem?
        if (item != null) {
            val event = SelectionEvent(item.value)
            selectionEvent.value = event
        }
    }

    /** A template was picked (carousel item, start-up): select it and play it. */
    override fun onSelectionChanged(id: Int) {
        setSelected(id)
        playCurrent()
    }
}

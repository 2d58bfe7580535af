package com.dorvinia.app.fennovel.ui.main.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v4.media.session.a_2
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.lifecycle.C_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.fennovel.template.BaseViewModel
import app.fennovel.template.TemplateConfig
import binding.ImageBindingAdapter
import callback.AlbumCallback
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialogViewModel
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.editor.EditorStateListener
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import com.lanlaza.nexeditorsdk.nexBeatTemplateManager
import app.home.StateChangeHandler
import java.io.ByteArrayOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.LifecycleHolder
import lifecycle.MusicItem
import lifecycle.MusicModeState
import logging.Logger3 as Logger
import res.DrawableLoader
import util.AudioUtil
import com.dorvinia.app.fennovel.ui.main.viewmodel.ViewState as State

open class MainActivityOpenViewModel(context: Application) : BaseViewModel(context) {
    @get:JvmName("getApp") val application = context
    var previousState: State = ReadyState
    /**
     * State starts as SelectionState(0); every assignment to state goes through stateProperty.
     */
    val stateProperty = StateChangeHandler<State>(SelectionState(0), this)
    var state: State by stateProperty
    var loading: Boolean = false
    var thumbnail: Bitmap? = null

    val trackList = LifecycleHolder()
    val selectedItem = C_2<MusicItem?>()

    val progressValue = ObservableField<Int>(0)
    // seek bar drag: set while the thumb is held, the last dragged position
    var isSeeking = false
    val seekProgress = ObservableField<Int>()
    var durationText = "00:00"
    // the seek bar's max: the binding rereads it when the view model notifies a change
    var duration: Int = 100
        set(value) { field = value; notifyChange() }
    val timeText = ObservableField<String>("00:00")

    val clickEvent = SingleLiveEvent<Any?>()

    val editor = EditorWrapper.getInstance(context)
    val thumbnailLock = Any()

    val closeEvent = SingleLiveEvent<Any?>()
    val closeClickListener = MainOpenClickListener(this, 0)

    val selectEvent = SingleLiveEvent<Any?>()
    val titleText = MutableLiveData("")
    val selectClickListener = MainOpenClickListener(this, 1)

    val syncEvent = SingleLiveEvent<Any?>()
    val syncClickListener = MainOpenClickListener(this, 2)

    val visibilityEvent = SingleLiveEvent<Any?>()
    @JvmField val counter = ObservableField<Int>(0)

    /**
     * Occurs when the already selected template is clicked again
     */
    val retryEvent = SingleLiveEvent<Boolean?>()

    val visibility = ObservableField<Int?>(View.GONE)

    @JvmField val countText = ObservableField<Int>(0)

    // Refreshed from the current aspect mode on every read; unknown modes keep the last icon
    var aspectIcon: Drawable? = DrawableLoader.getDrawable(context, 2131230902)
        get() {
            if (nexApplicationConfig.getAspectMode() == 3) {
                field = DrawableLoader.getDrawable(application, 2131230902)
            } else if (nexApplicationConfig.getAspectMode() == 1) {
                field = DrawableLoader.getDrawable(application, 2131230900)
            } else if (nexApplicationConfig.getAspectMode() == 2) {
                field = DrawableLoader.getDrawable(application, 2131230901)
            }
            return field
        }

    var ready = false

    open fun getEditorCallback(): EditorStateListener? = null

    init {
        if (getEditorCallback() != null) {
            registerEditorCallback()
        }
    }

    val templates = MutableLiveData<Any?>()

    val hasMusicEnabled: MutableLiveData<Boolean?> = MutableLiveData(false)

    val progressVisibility = ObservableField<Int?>(View.GONE)
    var msgDialog: FennoVelMsgDialogViewModel? = null
    val upbeatEvent = SingleLiveEvent<Any?>()
    val upbeatClickListener = MainOpenClickListener(this, 3)
    val playing: MutableLiveData<Boolean?> = MutableLiveData(true)

    val syncStateEvent = SingleLiveEvent<Any?>()

    /**
     * Defines whether upbeat is enabled or disabled
     */
    val upbeatChangedEvent = SingleLiveEvent<Any?>()

    fun registerEditorCallback() {
        getEditorListener()?.let { editor.setCallback(it) }
    }

    companion object {

        /**
         * Converts provided duration to formatted string, ex. '01:40'
         */
        fun formatTime(duration: Int): String {
            // Minutes wrap at 60, so hours are dropped: 100000 ms gives 01:40, and 3700000 ms also
            // gives 01:40.
            return try {
                val sec = (duration / 1000 % 60)
                val min = (duration / 60000 % 60)
                val builder = StringBuilder()
                builder.append(String.format("%02d", min))
                builder.append(":")
                builder.append(String.format("%02d", sec))
                builder.toString()
            } catch (ex: Exception) {
                "00:00"
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Users Events
    ///////////////////////////////////////////////////////////////////////////

    fun setIdleState() {
        state = DoneState
    }

    fun onBackPressed() {
        val s = state
        when (s) {
            is SelectionState -> state = EmptyState
            is ReadyState -> state = EmptyState
            is SelectedTabState -> state = EmptyState
            is EmptyState -> state = ReadyState
            is DoneState -> {

                // With an item selected, this passes through SelectionState for that item and ends
                // in ReadyState; with none, it falls back to SelectedTabState(0).
                selectedItem.getValue()?.let {
                    state = SelectionState(it.index)
                    state = ReadyState
                } ?: run { state = SelectedTabState(0) }
            }
            is LoadingState -> {
                state = ErrorState
            }
            is ErrorState -> {
                state = DoneState
            }
            is ProgressState -> state = EmptyState
        }
    }

    /**
     * Returns false and leaves state unchanged when nothing is selected.
     */
    fun playCurrent(): Boolean {
        return selectedItem.getValue()?.let {
            state = SelectedTabState(it.index)
            true
        } ?: false
    }

    fun saveTemplateIds() {
        val prefs = AudioUtil.preferences(application)
        // Record highlighted templates again when their set has changed
        val built = HashSet<String>()
        for (template in TemplateConfig.highlightedTemplates) {
            built.add(template.id)
        }
        // Names go to recentTemplates and the id set is stored only when the highlighted ids
        // differ from the stored set, so an unchanged set adds nothing.
        if (built != prefs.getStringSet(TemplateConfig.prefNewTemplateCheck, null)) {
            for (template in TemplateConfig.highlightedTemplates) {
                val index = trackList.lifecycle.getValue()?.indexOfFirst { item -> item.id == template.id } ?: -1
                // Highlighted ids missing from the published list are skipped.
                val idx = if(index >= 0) index else null
                idx?.let {
                    TemplateConfig.recentTemplates.add(getTemplateName(it))
                }
            }
            prefs.edit().putStringSet(TemplateConfig.prefNewTemplateCheck, built).apply()
        }
    }

    fun reset() {
        // Leaves my-music mode, hides progress and ends in DoneState, after a SelectionState for
        // the current item if there is one.
        editor.setMyMusicMode(false)
        syncStateEvent.setValue(2)
        upbeatChangedEvent.setValue(false)
        progressVisibility.set(View.GONE)
        selectedItem.getValue()?.let {
            state = SelectionState(it.index)
        }
        setIdleState()
    }

    /**
     * Rebuilds trackList.items from the editor's templates and publishes the list through
     * trackList.lifecycle.
     */
    fun loadTemplates() {
        val results = trackList
        val app = application
        val editor = EditorWrapper.getInstance(app)
        val items = results.items
        // clear previous results
        if (!items.isEmpty()) {
            items.clear()
        }
        // load the templates known to the editor
        val templates = editor.templates
        templates?.forEachIndexed { index, element ->
            val idx = element as nexBeatTemplateManager.BeatTemplate
            try {
                // Sorting the order of a template
                var order = TemplateConfig.templateIdList.indexOf(idx.getBGMId())
                // Ids not in templateIdList take the last position of that list, the same order as
                // its final id.
                if (order < 0) {
                    order = TemplateConfig.templateIdList.size - 1
                }
                // Check if icon is valid
                val image = idx.icon()
                // Templates without an icon are left out, so positions in the list can differ from
                // template indexes.
                if (image != null) {
                    items.add(MusicItem(
                            idx.getBGMId(),
                            idx.name(Locale.ENGLISH.toString()),
                            image, index,
                            TemplateConfig.templateIdToResId[idx.getBGMId()],
                            order))
                    Logger.tag("aaaa").log("${index.toString()}, id : ${idx.getBGMId()}, name: ${idx.name(idx.id())}")
                }
            } catch (ex: Exception) {
                // A template that throws is skipped and the rest still load.
                ex.printStackTrace()
            }
        }
        // sort only when there is more than one item
        if (items.size > 1) items.sortWith(Comparator {t0, t1 -> t0.position.compareTo(t1.position)})
        // Send live event notification
        results.lifecycle.setValue(items)
    }

    fun generateProjectFile(uri: Uri?, callback: (Uri?) -> Any?) {
        // Does nothing when no item is selected.
        selectedItem.getValue()?.let {
            val raw = uri?.let {
                try {
                    val decoded = application.contentResolver.openInputStream(it)?.use { stream -> BitmapFactory.decodeStream(stream) }
                    a_2.w(application, decoded!!)
                } catch (ex: Exception) {
                    null
                }
            }
            // With no image the buffer stays null; otherwise the image is sent as JPEG at quality
            // 80.
            val buffer: ByteArray? = raw?.let {
                val output = ByteArrayOutputStream()
                val format = Bitmap.CompressFormat.JPEG
                val quality = 80
                it.compress(format, quality, output)
                output.toByteArray()
            }
            // Project generation runs on the IO dispatcher, off the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                GenerateProjectFile(it, callback, this@MainActivityOpenViewModel, buffer)
            }
        }
    }

    open fun onSelectionChanged(id: Int) {
        // Hook for subclasses; does nothing here
    }

    /**
     * Returns position of specified ID
     */
    fun findIndexById(id: String): Int {
        // Match ignores case; returns 0 when no id matches, which is the same as the first
        // position.
        val results = trackList.items
        results.forEach {
            if (it.id.equals(id, ignoreCase = true)) return it.position
        }
        return 0
    }

    /**
     * Returns position of specified template number
     */
    fun findTemplateIndex(templateIndex: Int): Int {
        // Returns 0 when no item has this template index.
        trackList.items.forEach { if(it.index == templateIndex) return it.position }
        return 0
    }

    /**
     * Returns name of a template at given position
     */
    fun getTemplateName(position: Int): String {
        // Reads the published list, so the result is an empty string before any list is published
        // or when the item has no name.
        val results = trackList.lifecycle.getValue()
        val index = results?.get(position)
        return index?.name ?: ""
    }

    fun selectItem(position: Int) {
        // State goes through DoneState, then SelectionState for the selected item if any, then
        // ReadyState; toggleUpbeat and syncUpbeat follow the same order.
        syncStateEvent.setValue(position)
        setIdleState()
        editor.setTempo(position)
        selectedItem.getValue()?.let {
            state = SelectionState(it.index)
        }
        state = ReadyState
    }

    fun updateVisibility(visible: Boolean) {
        // Hidden uses INVISIBLE, so the view keeps its layout space.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        visibilityEvent.setValue(visibility)
        // Cleared right after, so the visibility value is delivered once and not kept.
        visibilityEvent.setValue(null)
    }
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Toggles the upbeat setting of the current music
     */
    fun toggleUpbeat() {
        setIdleState()
        // With no beatTemplateManager, upbeat reads as off.
        val state = editor.beatTemplateManager?.getMyMusicUpbeat() ?: false
        editor.beatTemplateManager?.setMyMusicUpbeat(!state)
        // Reports the value read back from the manager, not the value requested.
        upbeatChangedEvent.setValue(editor.beatTemplateManager?.getMyMusicUpbeat() ?: false)
        selectedItem.getValue()?.let {
            this.state = SelectionState(it.index)
        }
        this.state = ReadyState
    }

    /**
     * Synchronizes upbeat value to one contained by editor
     */
    fun syncUpbeat() {
        setIdleState()
        // Re-applies the editor's current tempo index and upbeat value to the editor and pushes
        // both to observers.
        syncStateEvent.setValue(editor.getTempoIndex())
        editor.setTempo(editor.getTempoIndex())
        upbeatChangedEvent.setValue(editor.beatTemplateManager?.getMyMusicUpbeat() ?: false)
        editor.beatTemplateManager?.setMyMusicUpbeat(editor.beatTemplateManager?.getMyMusicUpbeat() ?: false)
        selectedItem.getValue()?.let {
            state = SelectionState(it.index)
        }
        state = ReadyState
    }

    fun onItemClick(index: Int) {
        val selected = selectedItem.getValue()
        // Clicking the already selected item fires retryEvent, except in EmptyState or DoneState;
        // clicking a different item selects it and moves to ProgressState.
        if (selected?.position == index) {
            if (state == EmptyState || state == DoneState) return
            // Reset to null right after, so a retry is delivered once.
            retryEvent.setValue(true)
            retryEvent.setValue(null)
        } else {
            setSelected(index)
            selectedItem.getValue()?.let {
                state = ProgressState(it.index)
            }
        }
    }

    /**
     * Sets given position as active and marks it as selected
     */
    fun setSelected(position: Int) {
        val previous = selectedItem.getValue()
        // Becomes null when no list has been published yet.
        selectedItem.setValue(trackList.lifecycle.getValue()?.get(position))
    }

    fun playNext(): Boolean {
        selectedItem.getValue()?.let {
            val i = it.position
            // At the last item this returns false and keeps the selection.
            if (i + 1 >= trackList.items.size) return false
            setSelected(i + 1)
        }
        // With no selection, playCurrent returns false.
        return playCurrent()
    }

    fun applyMusicData(data: MusicData, format: Int?, rawPath: IntArray?, view: ImageView?, changed: Boolean?) {
        val path = data.path
        // My-music mode is turned on only when path, rawPath and view are all present; otherwise
        // it is turned off.
        if (path != null && rawPath != null && view != null) {
            editor.setMyMusicMode(true)
            // format must be non-null whenever the three values above are present.
            val formatValue = format!!
            // Bind information
            val previous = editor.musicState?.previous
            editor.musicState = MusicModeState(formatValue, rawPath, data, previous, changed)
            // Apply to template
            editor.beatTemplateManager?.clearMyMusicHistory()
            editor.beatTemplateManager?.setMyMusicProperty(data.getUri(editor.context).toString(), formatValue, rawPath)

            // Update preview
            view.setImageDrawable(null)
            ImageBindingAdapter.loadImage(view, data)
            progressVisibility.set(View.VISIBLE)
            return
        }
        editor.setMyMusicMode(false)
    }

    // Members the editor listener (DelegatingWrapper) and the screens use.
    val aspectMode = C_2<Int>()
    // the seek bar's drag (isSeeking): playhead ticks wait until its seek is done
    var isDraggingLeft
        get() = isSeeking
        set(value) { isSeeking = value }
    val currentTimeInPlayhead get() = progressValue
    val currentTimeInfo get() = timeText
    var isEngineReadyCalled = false
    val showToastMessage = C_2<Boolean>()
    // the editors' state stream: StateChangeHandler writes it, both editors' kind-3 observers read it
    val stateEvent get() = clickEvent
    val selectionEvent = MutableLiveData<SelectionEvent?>()

    @JvmName("changeState")
    fun setState(newState: State) {
        state = newState
    }

    /**
     * Playback has started: Ready becomes EmptyState, the playing state of the tap's toggle (onBackPressed), whose next
     * tap pauses. Other states stay (a LoadingState of a paused screen goes back to its previous state on resume).
     */
    fun updatePlayState() {
        if (state is ReadyState) state = EmptyState
    }

    /** The editor has a project: play it (EmptyState is playing already; Ready from it would pause). */
    fun startPlayback() {
        if (state !is EmptyState) state = ReadyState
    }

    /** The engine is ready before a project was built: build it from the clips the editor holds. */
    fun prepareProject() {
        if (editor.clipPaths.isNotEmpty() && editor.setImages(editor.clipPaths)) {
            startPlayback()
        }
    }

    fun initialize() {
        registerEditorCallback()
    }

    open fun getEditorListener(): EditorStateListener? = getEditorCallback()

    open fun onSelect(index: Int) {
        select(index)
    }

    fun select(index: Int) {
        setSelected(index)
    }

    fun dismiss() {
        closeEvent.setValue(true)
    }

    // Names MainActivity, its observers and ActionHandler use for the members above.
    val loadingEvent get() = closeEvent
    val templateEvent get() = hasMusicEnabled
    val musicEvent get() = upbeatEvent
    val errorEvent get() = selectEvent
    val progressEvent get() = syncEvent
    val shareEvent get() = visibilityEvent
    val toastEvent get() = showToastMessage
    val dialogEvent get() = aspectMode
    val optionEvent get() = syncStateEvent
    val finishEvent get() = upbeatChangedEvent
    val currentItem get() = selectedItem
    val selectedTemplate get() = selectedItem
    val toastHelper = ToastMessage(context)

    fun getState2(): State = state

    fun canPlayNext(): Boolean = playNext()

    fun selectTempo(position: Int) = selectItem(position)

    /** Tap on the preview: the same toggle as the video editor's tap. */
    fun togglePlayback() = onBackPressed()

    /** Title of the carousel item at position (the item bindings read it). */
    fun getTitle(position: Int): String = getTemplateName(position)

    /** The DorviNia install/update dialog was cancelled: drop its model. */
    fun cancelInstall() {
        msgDialog = null
    }
}

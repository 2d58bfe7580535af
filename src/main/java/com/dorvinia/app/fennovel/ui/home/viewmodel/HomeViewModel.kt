/*
 * Drives the home template screen through a State machine, per-item position and progress fields,
 * and one-shot events for taps and first run. Editor preview callbacks write the selected
 * template's duration and progress into those fields and move state when playback ends. Assigning
 * state goes through HomeStateProperty, which keeps the pre-Editing state for Back and forwards
 * each new state to the selected item's event slot. positionFields, progressFields and itemEvents
 * are indexed by TemplateItem.position, so each needs an entry for that position before callbacks
 * or state changes reach it.
 */
package com.dorvinia.app.fennovel.ui.home.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.base.BaseViewModel
import com.dorvinia.app.fennovel.ui.base.FennoVelDefine
import shared.app.beat.core.common.event.SingleLiveEvent
import shared.app.beat.core.ui.home.template.TemplateItem
import shared.app.beat.core.ui.home.template.TemplateModel
import timber.log.Timber

class HomeViewModel(context: Application) : BaseViewModel(context) {

    sealed class State {
        object Idle : State()
        object Loading : State()
        object Ready : State()
        object Editing : State()
        class SelectTemplate(val templateId: String) : State()
        class PreviewTemplate(val templateId: String) : State()
        object Back : State()
    }


    val application = context
    var initialized = false

    var templateModel: TemplateModel = TemplateModel()
    var positionFields: MutableList<ObservableField<Int>> = ArrayList()
    var progressFields: MutableList<ObservableField<Int>> = ArrayList()

    private val editor = EditorWrapper.getInstance(application)

    /**
     * This is the pre-Editing state kept by HomeStateProperty, and assigning State.Back sets state
     * to this value again.
     */
    var currentState: State = State.Idle

    /**
     * Starts at Ready; the initial value does not go through afterChange, so no item event fires
     * for it.
     */
    private val stateProperty = HomeStateProperty(State.Ready, this)
    var state by stateProperty

    var itemEvents: MutableList<SingleLiveEvent<State?>> = ArrayList()
    val itemStates: MutableList<LiveData<State>> = ArrayList()

    private val editorListener = object : EditorWrapper.PreviewCallback {
        override fun onSizeChanged(i: Int, i2: Int) {}

        override fun onEngineReady(b: Boolean) {}
        override fun onPreviewBitmap(bm: Bitmap?) {}
        override fun onPlayStarted() {
            val duration = editor.projectDuration

            try {
                val selectedTemplate = selectedTemplate.value
                selectedTemplate?.let {
                    // A duration that is not an Int, or a position with no field, throws here and
                    // is only logged; notifyChange still runs.
                    positionFields[it.position].set(duration as Int)
                }
            } catch (ex: Exception) {
                Timber.tag(TAG).e(ex.toString())
            }
            notifyChange()
        }

        override fun onProgressChanged(tick: Int) {
            val selectedTemplate = selectedTemplate.value
            selectedTemplate?.let {
                // Unlike in onPlayStarted, a missing field here is not caught.
                progressFields[it.position].set(tick)
            }
        }

        override fun onSetTimeDone() {}

        override fun onErrorOccurred(errorCode: Int) {
            Timber.tag(TAG).d("onErrorOccurred() : $errorCode")
        }

        override fun onSetTimeFailed(res: Int) {
            Timber.tag(TAG).d("onSetTimeFailed() : $res")
        }

        override fun onViewportChanged(i: Int, i2: Int) {}

        override fun onPlayFinished() {
            // Outside Editing, playback rewinds and the item returns to preview at progress 0,
            // with the template name passed as templateId; in Editing it ends in Ready.
            if (state !is State.Editing) {
                editor.seekTo(0)
                selectedTemplate.value?.let {
                    progressFields[it.position].set(0)
                    state = State.PreviewTemplate(it.name)
                }

            } else {
                state = State.Ready
            }
        }
    }

    init {
        updateListener()
    }

    fun updateListener() {
        Timber.tag("CCC").d("updateListener")
        editor.setPreviewCallback(editorListener)
    }

    var selectedTemplate = MutableLiveData<TemplateItem>()


    /**
     * getName and hasThumbnail read items and throw for an out-of-range position; getThumbnailUri
     * reads itemsLive and yields null when that LiveData has no value.
     */
    fun getName(position: Int) = templateModel.items[position].name

    fun getThumbnailUri(position: Int) = templateModel.itemsLive.value?.get(position)?.thumbnailUri

    fun hasThumbnail(position: Int) = templateModel.items[position].thumbnailUri != null

    val createEvent = SingleLiveEvent<Any>()
    var busyVisible = MutableLiveData<Boolean>()

    fun checkFirstRun() {
        // Example: on first launch the key is absent, so the default true is read, false is stored
        // and busyVisible becomes true; every later call sets it false.
        busyVisible.value = PreferenceManager.getDefaultSharedPreferences(application).let { pref ->
            if (pref.getBoolean(FennoVelDefine.firstAppPrefKey, true)) {
                pref.edit().putBoolean(FennoVelDefine.firstAppPrefKey, false).apply()
                true
            } else {
                false
            }
        }
    }

    /**
     * HomeClickListener taps assign these: backEvent and createEvent get null as a bare signal,
     * while dialogVisible and menuVisible get true.
     */
    val backEvent = SingleLiveEvent<Any>()
    val backClickListener = HomeClickListener(HomeClickListener.TAP_BACK, this)

    var dialogVisible = MutableLiveData<Boolean>(false)
    val showDialogClickListener = HomeClickListener(HomeClickListener.TAP_SHOW_DIALOG, this)

    var menuVisible = MutableLiveData<Boolean>(false)
    val menuClickListener = HomeClickListener(HomeClickListener.TAP_MENU, this)

    companion object {
        val TAG = "HomeViewModel"
    }
}

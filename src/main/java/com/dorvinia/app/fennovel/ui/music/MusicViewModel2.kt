/*
 * Declares the view model's shared fields: two SingleLiveEvent channels and six listener objects,
 * each told apart by the integer passed to its constructor.
 */
package com.dorvinia.app.fennovel.ui.music

import android.app.Application
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent

class MusicViewModel2(context: Application) : BaseViewModel(context) {
    @JvmField val isPlaying = SelectionToggleClickListener(0)
    @JvmField val historyBeatEvent = SingleLiveEvent<Any?>()
    /**
     * Both OptionClickListener instances receive this view model as well as a mode number.
     */
    @JvmField val musicDataLoader = OptionClickListener(this, 0)
    @JvmField val processingEvent = SingleLiveEvent<Any?>()
    @JvmField val beatAnalysisLoader = OptionClickListener(this, 1)
    @JvmField val tabState = SelectionToggleClickListener(1)
    @JvmField val hasSelectedAudio = SelectionToggleClickListener(2)
    @JvmField val isLoading = SelectionToggleClickListener(3)
}

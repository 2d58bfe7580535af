package com.dorvinia.app.fennovel.ui.music

import android.app.Application
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent

/**
 * Each SelectionToggleClickListener gets its own index from 0 to 3. The two OptionClickListener
 * instances also receive this view model, with indexes 0 and 1.
 */
class MusicViewModel2(context: Application) : BaseViewModel(context) {
    val selectedAudio = SelectionToggleClickListener(0)
    val beatInformationEvent = SingleLiveEvent<Any?>()
    val playEnded = OptionClickListener(this, 0)
    val completeEvent = SingleLiveEvent<Any?>()
    val searchPending = OptionClickListener(this, 1)
    val utility = SelectionToggleClickListener(1)
    val home = SelectionToggleClickListener(2)
    val seek = SelectionToggleClickListener(3)
}

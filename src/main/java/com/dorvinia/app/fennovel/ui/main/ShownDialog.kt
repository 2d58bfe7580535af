package com.dorvinia.app.fennovel.ui.main

import androidx.fragment.app.FragmentManager
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialog

/** The message dialog on screen (FennoVelMsgDialog shows it under the tag "FennoVelDialog"). */
class ShownDialog(private val fragmentManager: FragmentManager) {
    /** Closes it as its close action does (its view model's dismissEvent), so the screen's observers of that event hear of it too. */
    fun dismiss() {
        (fragmentManager.findFragmentByTag("FennoVelDialog") as? FennoVelMsgDialog)?.viewModel?.dismissEvent?.value = null
    }
}

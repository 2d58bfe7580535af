package com.dorvinia.app.fennovel.ui.main

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** The message dialog on screen (FennoVelMsgDialog shows it under the tag "FennoVelDialog"). */
class ShownDialog(private val fragmentManager: FragmentManager) {
    fun dismiss() {
        (fragmentManager.findFragmentByTag("FennoVelDialog") as? DialogFragment)?.dismiss()
    }
}

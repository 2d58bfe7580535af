/*
 * Turns a tap into a HomeViewModel update chosen by mode: back and create fire events, menu and
 * dialog taps show their panels, and create also logs an analytics event.
 */
package com.dorvinia.app.fennovel.ui.home.viewmodel

import android.view.View
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent

class HomeClickListener(val mode: Int, val model: HomeViewModel) : View.OnClickListener {
    companion object {
        const val TAP_BACK = 2
        const val TAP_CREATE = 1
        const val TAP_MENU = 0
        const val TAP_SHOW_DIALOG = 3
    }

    override fun onClick(v: View?) {
        // A mode outside the four constants does nothing.
        when (mode) {
            TAP_BACK -> model.backEvent.value = null
            TAP_CREATE -> {
                model.createEvent.value = null
                FennoVelEvent.HOME_TAP_CREATE.logEvent()
            }
            TAP_MENU -> model.menuVisible.value = true
            TAP_SHOW_DIALOG -> model.dialogVisible.value = true
        }
    }
}

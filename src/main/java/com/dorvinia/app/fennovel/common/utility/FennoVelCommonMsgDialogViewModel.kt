/*
 * Backs a general message dialog with observable title, body, button labels and visibilities, plus
 * flags for a bold title, cancelability and dismissal by an outside touch. By default the title,
 * the body and a single button are shown, while the confirm and cancel buttons stay hidden until a
 * caller makes them visible. Closing goes through closeEvent, the same way as in the ad dialog
 * view model.
 */
package com.dorvinia.app.fennovel.common.utility

import android.app.Application
import android.view.Gravity
import android.view.View
import androidx.databinding.ObservableField
import com.dorvinia.app.fennovel.common.livedata.SingleLiveEvent
import com.dorvinia.app.fennovel.ui.base.BaseViewModel
import java.util.HashMap
import java.util.regex.Pattern

class FennoVelCommonMsgDialogViewModel (context: Application) : BaseViewModel(context) {
    private val application: Application = context
    var titleText = ObservableField<String>("Title (default)")
    var contentsText = ObservableField<String>("Contents (default)")
    var titleVisibility = ObservableField<Int>(View.VISIBLE)
    var buttonText = ObservableField<String>("OK")
    var confirmButtonText = ObservableField<String>("OK")
    var cancelButtonText = ObservableField<String>("OK")
    var contentsVisibility = ObservableField<Int>(View.VISIBLE)
    var cancelVisibility = ObservableField<Int>(View.GONE)
    var confirmVisibility = ObservableField<Int>(View.GONE)
    var titleBold = ObservableField(false)
    var cancelable = ObservableField(false)
    var canceledOnTouchOutside = ObservableField(false)
    /**
     * This field and showCloseButton are plain fields, not observable ones. A bound view picks up
     * their values when binding evaluates and does not refresh on later assignments unless a
     * change is notified.
     */
    var gravity = Gravity.START or Gravity.CENTER_VERTICAL
    var showCloseButton = true

    var onConfirmClickListener : View.OnClickListener? = null
    var onCancelClickListener : View.OnClickListener? = null
    val closeEvent =
        SingleLiveEvent<Any>()

    val eventClickListener = View.OnClickListener {
        closeEvent.value = null
    }
    /**
     * Changes only the single-button label. confirmButtonText and cancelButtonText keep their own
     * values.
     */
    fun setButtonText(buttonText: String) {
        this.buttonText.set(buttonText)
    }

    val linkPatterns: MutableMap<Pattern, String> = HashMap()
}

/*
 * Holds the text and icon state for a text dialog as observable fields, each preset from string
 * resources when the view model is built. A bound layout shows these defaults until a caller sets
 * new values.
 */
package com.dorvinia.app.fennovel.common.utility

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import app.fennovel.template.BaseClickListener
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.R

class FennoVelDialogTextViewModel(
    context: Application
) : BaseViewModel(context) {
    val title = ObservableField(context.resources.getString(R.string.app_name))
    val iconVisibility = ObservableField(View.VISIBLE)
    val negativeButtonText = ObservableField(context.resources.getString(R.string.dialog_cancel_btn))
    val content = ObservableField(context.resources.getString(R.string.Media_Pro_Trial_Popup))
    val positiveButtonText = ObservableField(context.resources.getString(R.string.dialog_done_btn))
    val neutralButtonText = ObservableField(context.resources.getString(R.string.Buynow_Popup))
    /**
     * clickEvent and clickListener are where button taps surface. The listener is built with this
     * view model and the code 8, and its handling lives in BaseClickListener.
     */
    val clickEvent= SingleLiveEvent<Any?>()
    val clickListener = BaseClickListener(this, 8)
}

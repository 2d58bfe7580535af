/*
 * Holds the text and visibility state for a reward-ad dialog as ObservableFields. Each field
 * starts with a value from string resources, so a bound layout shows translated labels without
 * extra setup. The caller can supply nullable confirm and cancel listeners, and a built-in
 * listener signals closing through closeEvent.
 */
package com.dorvinia.app.fennovel.common.utility

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import com.dorvinia.app.fennovel.ui.base.BaseViewModel

class FennoVelAdDialogViewModel (context: Application) : BaseViewModel(context) {
    private val application: Application = context
    var message = ObservableField<String>(context.resources.getString(R.string.reward_popup_msg))
    var visibility = ObservableField<Int>(View.VISIBLE)
    var cancelText = ObservableField(application.resources.getString(R.string.cancel))
    var watermarkButtonText = ObservableField(application.resources.getString(R.string.reward_include_watermark_button))
    var okText = ObservableField(application.resources.getString(R.string.ok))
    var viewAdsButtonText = ObservableField(application.resources.getString(R.string.reward_view_ads_button))
    var onConfirmClickListener : View.OnClickListener? = null
    var onCancelClickListener : View.OnClickListener? = null
    val closeEvent =
        SingleLiveEvent<Any>()

    /**
     * Any click wired to this listener only sets closeEvent. The null value carries no data; the
     * assignment itself is the close signal.
     */
    val eventClickListener = View.OnClickListener {
        closeEvent.value = null
    }

}

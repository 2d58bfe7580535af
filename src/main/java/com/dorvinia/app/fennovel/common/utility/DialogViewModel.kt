/*
 * Holds the observable state a dialog's layout binds to: title and contents text, three button
 * labels with click listeners, visibility and enabled flags, loading state, text gravity and size,
 * and a free-form extras map. Closing is signalled by posting to event.
 */
package com.dorvinia.app.fennovel.common.utility

import android.app.Application
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.databinding.ObservableField

import app.fennovel.template.BaseClickListener
import app.fennovel.template.BaseViewModel

import java.util.HashMap

class DialogViewModel(val context: Application) : BaseViewModel(context) {
    var closeAction: View.OnClickListener? = null

    // Binding Data for Title, Contents, Button
    val title: ObservableField<String> = ObservableField("Title (default)")
    val contents: ObservableField<String> = ObservableField("Contents (default)")

    /**
     * The footer and the primary button show by default, while contents and neutral start hidden.
     */
    val footerVisibility: ObservableField<Int> = ObservableField(View.VISIBLE)
    val positiveText: ObservableField<String> = ObservableField("OK")
    var positiveClickListener: View.OnClickListener? = null


    val primaryButtonVisibility: ObservableField<Int> = ObservableField(View.VISIBLE)
    val negativeText: ObservableField<String> = ObservableField("OK")
    var negativeClickListener: View.OnClickListener? = null


    val contentsVisibility: ObservableField<Int> = ObservableField(View.GONE)
    val neutralText: ObservableField<String> = ObservableField("OK")
    val neutralVisibility: ObservableField<Int> = ObservableField(View.GONE)

    val loading: ObservableField<Boolean> = ObservableField(false)

    /**
     * Both action buttons start disabled until a caller sets these to true.
     */
    val positiveEnabled: ObservableField<Boolean> = ObservableField(false)
    val negativeEnabled: ObservableField<Boolean> = ObservableField(false)

    var gravity = Gravity.START or Gravity.CENTER_VERTICAL

    /**
     * Stored in whole pixels: 17sp is scaled by the display's font metrics and truncated, so a
     * scaled density of 2.75 gives 46.75, stored as 46.
     */
    val textSize = ObservableField<Int>(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, //unit.
            17f, // value
            context.resources.displayMetrics //metrics
        ).toInt()
    )

    var cancelable = true

    val extras = HashMap<Any, Any>()


    val dismissAction = BaseClickListener(this, 9)

    /** Fired to close the dialog. */
    val event = SingleLiveEvent<Any?>()
}

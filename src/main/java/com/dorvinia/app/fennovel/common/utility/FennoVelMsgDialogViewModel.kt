/*
 * Backs a message dialog through observable fields for the title, the content, three buttons and
 * an optional checkbox, which a bound layout reads. Callers configure it after construction.
 * setContent and setPositiveText swap in string resources. setOkButton and the companion's
 * setCancelButton attach listeners and show buttons. handleMyMusicAgainMode reads or stores the
 * checkbox choice in preferences. At first only the positive button is visible, and all three
 * start disabled.
 */
package com.dorvinia.app.fennovel.common.utility

import android.app.Application
import android.view.Gravity
import android.view.View
import androidx.databinding.ObservableField
import app.fennovel.template.BaseClickListener
import app.fennovel.template.BaseViewModel
import app.fennovel.template.TemplateConfig
import util.AudioUtil
import com.dorvinia.app.fennovel.R

class FennoVelMsgDialogViewModel(context: Application) : BaseViewModel(context) {

    enum class CheckMyMusicAgainDialogMode {
        Check, Set
    }

    @JvmField var positiveClickListener: View.OnClickListener? = null
    var negativeClickListener: View.OnClickListener? = null

    /**
     * Exposed to Java as getApp(), and every resource lookup in this class goes through it.
     */
    @get:JvmName("getApp") val application: Application = context
    val title = ObservableField("Title (default)")
    val content = ObservableField("Contents (default)")
    val iconVisibility = ObservableField(View.VISIBLE)
    val positiveButtonText = ObservableField("OK")
    val negativeButtonText = ObservableField("OK")
    val neutralButtonText = ObservableField("OK")
    val positiveButtonVisibility = ObservableField(View.VISIBLE)
    val negativeButtonVisibility = ObservableField(View.GONE)
    val neutralButtonVisibility = ObservableField(View.GONE)
    val positiveButtonEnabled = ObservableField(false)
    val negativeButtonEnabled = ObservableField(false)
    val neutralButtonEnabled =ObservableField(false)

    var gravity: Int = Gravity.START or Gravity.CENTER_VERTICAL

    val dismissEvent= SingleLiveEvent<Any?>()
    val closeAction =
        BaseClickListener(
            this, 10
        )
    val clickEvent= SingleLiveEvent<Any?>()

    val checkboxVisibility= ObservableField(View.GONE)
    val checkMyMusicAgain= ObservableField(false)

    companion object {
        // Shows the negative button with the cancel string and the given listener, and sets its
        // enabled flag to false. By contrast, setOkButton sets the positive one to true.
        fun setCancelButton(
            model: FennoVelMsgDialogViewModel,
            listener: View.OnClickListener?) {
            model.negativeButtonText.set(model.application.resources.getString(R.string.dialog_cancel_btn))
            model.negativeClickListener = listener
            model.negativeButtonVisibility.set(View.VISIBLE)
            model.negativeButtonEnabled.set(false)
        }
    }


    /**
     * Check returns the stored flag, or false if it was never saved. Set writes the current
     * checkbox value and then falls through to return false, so the result carries meaning only in
     * Check mode.
     */
    fun handleMyMusicAgainMode(modeMyMusic: CheckMyMusicAgainDialogMode): Boolean {
        val pref = AudioUtil.getPreferences(application)
        if (modeMyMusic == CheckMyMusicAgainDialogMode.Check) {
            return pref.getBoolean(TemplateConfig.prefMyMusicAgainDialogCheck, false)
        } else if (modeMyMusic == CheckMyMusicAgainDialogMode.Set) {
            // apply() commits the change in memory at once and writes it to disk asynchronously.
            pref.edit()
                .putBoolean(TemplateConfig.prefMyMusicAgainDialogCheck, checkMyMusicAgain.get()!!)
                .apply()
        }
        return false
    }
    //dialog generation
    fun setContent(content: Int) {
        this.content.set(application.resources.getString(content))
    }

    /**
     * Sets the done label, then the listener, which also makes the button visible, and finally
     * enables the button.
     */
    fun setOkButton(listener: View.OnClickListener?) {
        setPositiveText(R.string.dialog_done_btn)
        setPositiveClickListener(listener)
        positiveButtonEnabled.set(true)
    }

    fun setPositiveText(text: Int) {
        positiveButtonText.set(application.resources.getString(text))
    }

    /**
     * Any call, even with a null listener, makes the positive button visible.
     */
    fun setPositiveClickListener(listener: View.OnClickListener?) {
        positiveClickListener = listener
        positiveButtonVisibility.set(View.VISIBLE)
    }


}

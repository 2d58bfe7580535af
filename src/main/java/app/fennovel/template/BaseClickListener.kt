package app.fennovel.template

import android.view.View
import com.dorvinia.app.fennovel.common.utility.DialogViewModel
import com.dorvinia.app.fennovel.common.utility.FennoVelDialogTextViewModel
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialogViewModel

/** The click listeners the view models hand to their bindings, chosen by kind. */
class BaseClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The settings screen's close button: its observer finishes the screen.
            2 -> (target as app.setting.SettingViewModel).helper.value = v
            // The Pro-trial popup's buttons: its observer takes the choice.
            8 -> (target as FennoVelDialogTextViewModel).clickEvent.value = v
            // The dialog's close button: its observer dismisses the dialog.
            9 -> (target as DialogViewModel).event.value = v
            10 -> (target as FennoVelMsgDialogViewModel).dismissEvent.value = v
        }
    }
}

package android.support.v4.media.session

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.dorvinia.app.fennovel.common.utility.DialogViewModel
import com.dorvinia.app.fennovel.common.utility.FennoVelCommonMsgDialog

/** Builds the app's common message dialogs (FennoVelCommonMsgDialog); the obfuscator moved it here. */
object a_2 {
    /** A dialog with a title and a text from string resources. */
    @JvmStatic
    fun u(activity: AppCompatActivity, @StringRes title: Int, @StringRes contents: Int): FennoVelCommonMsgDialog =
        u(activity, activity.getString(title), contents)

    /** A dialog with the given title and a text from a string resource. */
    @JvmStatic
    fun u(activity: AppCompatActivity, title: String, @StringRes contents: Int): FennoVelCommonMsgDialog {
        val model = DialogViewModel(activity.application)
        model.title.set(title)
        model.contents.set(activity.getString(contents))
        return v(activity, model)
    }

    /** The dialog fragment for a host activity and a view model. */
    @JvmStatic
    fun v(activity: AppCompatActivity, model: DialogViewModel): FennoVelCommonMsgDialog =
        FennoVelCommonMsgDialog().also {
            it.activity = activity
            it.viewModel = model
        }
}

package android.support.v4.media.session

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.dorvinia.app.fennovel.common.utility.DialogViewModel
import com.dorvinia.app.fennovel.common.utility.FennoVelCommonMsgDialog

/** Builds the app's common message dialogs (FennoVelCommonMsgDialog); the obfuscator moved it here. */
object a_2 {
    /** A dialog with a header and a message from string resources. */
    @JvmStatic
    fun u(activity: AppCompatActivity, @StringRes header: Int, @StringRes message: Int): FennoVelCommonMsgDialog =
        u(activity, activity.getString(header), message)

    /**
     * A dialog with a header and a message from a string resource. The message is the dialog's main
     * text (its title view); the header goes to the footer line, which callers hide when there is
     * none ("NoTitle").
     */
    @JvmStatic
    fun u(activity: AppCompatActivity, header: String, @StringRes message: Int): FennoVelCommonMsgDialog {
        val model = DialogViewModel(activity.application)
        model.title.set(activity.getString(message))
        model.contents.set(header)
        return v(activity, model)
    }

    /** The dialog fragment for a host activity and a view model. */
    @JvmStatic
    fun v(activity: AppCompatActivity, model: DialogViewModel): FennoVelCommonMsgDialog =
        FennoVelCommonMsgDialog().also {
            it.activity = activity
            it.viewModel = model
        }

    /** A copy of the picked image no larger than the screen (used for the project file's cover). */
    @JvmStatic
    fun w(context: android.content.Context, bitmap: android.graphics.Bitmap): android.graphics.Bitmap {
        val metrics = context.resources.displayMetrics
        val limit = maxOf(metrics.widthPixels, metrics.heightPixels)
        val longest = maxOf(bitmap.width, bitmap.height)
        if (limit <= 0 || longest <= limit) return bitmap
        val scale = limit.toFloat() / longest
        return android.graphics.Bitmap.createScaledBitmap(bitmap,
            maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    }
}

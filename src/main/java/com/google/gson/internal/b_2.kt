package com.google.gson.internal

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialog
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialogViewModel

/** Builds the app's message dialogs (FennoVelMsgDialog); the obfuscator moved it here. */
object b_2 {
    /** A dialog with a title, a text and one button. */
    @JvmStatic
    fun g(activity: AppCompatActivity, title: String, content: String, buttonText: String): FennoVelMsgDialog {
        val model = FennoVelMsgDialogViewModel(activity.application)
        model.title.set(title)
        model.content.set(content)
        model.positiveButtonText.set(buttonText)
        return f(activity, model)
    }

    /** A dialog with a title, a text from a string resource and one button. */
    @JvmStatic
    fun g(activity: AppCompatActivity, title: String, @StringRes content: Int, buttonText: String): FennoVelMsgDialog =
        g(activity, title, activity.getString(content), buttonText)

    /** The dialog fragment for a host activity and a view model. */
    @JvmStatic
    fun f(activity: AppCompatActivity, model: FennoVelMsgDialogViewModel): FennoVelMsgDialog =
        FennoVelMsgDialog().also {
            it.activity = activity
            it.viewModel = model
        }
}

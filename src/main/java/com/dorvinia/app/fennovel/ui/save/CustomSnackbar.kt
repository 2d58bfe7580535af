package com.dorvinia.app.fennovel.ui.save

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The save screen's error bar: the message resource formatted with its detail. */
object CustomSnackbar {
    fun make(view: View, messageRes: Int, detail: String): Snackbar =
        Snackbar.make(view, view.context.getString(messageRes, detail), Snackbar.LENGTH_LONG)
}

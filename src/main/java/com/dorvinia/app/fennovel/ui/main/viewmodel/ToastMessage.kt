package com.dorvinia.app.fennovel.ui.main.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.C_2

/** A message for a short toast: each message set is shown at once and kept as the value. */
class ToastMessage(private val context: Application) : C_2<String?>() {
    override fun h(value: String?) {
        super.h(value)
        if (value != null) Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }

    fun show(message: String) = h(message)
}

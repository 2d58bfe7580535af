package com.dorvinia.app.fennovel.ui.save

import com.dorvinia.app.fennovel.R

/** The message shown for an export error (the cases of ErrorInfoSwitchMap). */
val SaveViewModel.ErrorInfo.errorMessage: Int
    get() = when (this) {
        SaveViewModel.ErrorInfo.NO_FREE_MEMORY -> R.string.save_error_no_free_memory
        else -> R.string.save_error_exception
    }

/** The detail given to the message: the error's name. */
val SaveViewModel.ErrorInfo.detail: String
    get() = name

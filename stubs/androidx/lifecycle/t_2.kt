// hands on to the served library: androidx.lifecycle.t_2 is SavedStateHandleSupport (b = createSavedStateHandle)
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

object t_2 {
    @JvmStatic
    fun b(extras: CreationExtras): SavedStateHandle = extras.createSavedStateHandle()
}

// hands on to the served library: androidx.lifecycle.t_2 is SavedStateHandleSupport (b = createSavedStateHandle)
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

object t_2 {
    @JvmStatic
    fun b(extras: CreationExtras): SavedStateHandle = extras.createSavedStateHandle()

    /** e = the savedStateHandlesVM getter (internal in the served library). */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun e(owner: ViewModelStoreOwner): ViewModel = owner.savedStateHandlesVM
}

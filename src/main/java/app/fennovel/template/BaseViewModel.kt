/*
 * View model that keeps its own registry of property-change listeners. The add and remove methods
 * forward to that lazily created registry, and notifyChange passes field id 0 and this model to
 * it.
 */
package app.fennovel.template

import android.app.Application
import androidx.databinding.h_2
import androidx.databinding.i_2
import androidx.databinding.k_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.r_2

open class BaseViewModel(application: Application) : AndroidViewModel(application), i_2, r_2 {
    private val changeRegistry: k_2? by lazy {
        k_2()
    }

    override fun addOnPropertyChangedCallback(callback: h_2) {
        changeRegistry?.a(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: h_2) {
        changeRegistry?.f(callback)
    }

    protected fun notifyChange() {
        synchronized(this) {
            changeRegistry ?: return
        }
        changeRegistry?.c(0, this)
    }
}

/*
 * Adds data-binding Observable support to AndroidViewModel. Callback registration and notification
 * are handed to a PropertyChangeRegistry that is created on first use.
 */
package com.dorvinia.app.fennovel.ui.base

import android.app.Application
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver

open class BaseViewModel(application: Application) :
    AndroidViewModel(application), Observable, LifecycleObserver {

    /**
     * Created on the first add, remove or notifyChange call.
     */
    private val observableCallbackLazy = lazy<PropertyChangeRegistry>{ PropertyChangeRegistry() }

    val observableCallback: PropertyChangeRegistry
        get() = observableCallbackLazy.value

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        observableCallback?.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        observableCallback?.remove(callback)
    }

    open fun notifyChange() {

        synchronized(this) {
            if (observableCallback == null) {
                return
            }
        }
        // Field id 0 tells data binding that every property changed, so all bound expressions on
        // this view model are evaluated again.
        observableCallback?.notifyCallbacks(this, 0, null)

    }
}

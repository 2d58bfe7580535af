package com.dorvinia.app.fennovel.common.utility

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only an internal wrapper observes the underlying LiveData; it hands a value
 * set through [setValue] once to the registered observers.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    val observers = LinkedHashSet<Observer<in T>>()
    val pending = AtomicBoolean(false)
    private val observerWrapper = Observer<T> { value ->
        if (pending.compareAndSet(true, false)) {
            observers.forEach { it.onChanged(value) }
        }
    }
    @MainThread
    override fun observe(owner:LifecycleOwner, observer:Observer<in T>) {
        observers.add(observer);
        // One wrapper per owner: LiveData refuses one observer under two lifecycles.
        super.observe(owner, Observer<T> { observerWrapper.onChanged(it) })
        // The observer leaves with its owner, or a destroyed view's observer would take later events too.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) observers.remove(observer) })
    }
    @MainThread
    override fun removeObserver(observer:Observer<in T>) {
        observers.remove(observer);
        super.removeObserver(observer)
    }
    @MainThread
    override fun setValue(value:T?) {
        // The flag is raised before super.setValue, which dispatches synchronously on the main
        // thread, so the wrapper already sees it.
        pending.set(true)
        super.setValue(value)
    }
}

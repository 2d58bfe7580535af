// Plain stand-ins for Firebase's component injection types (Firebase is not rebuilt): Provider.get and
// Deferred.DeferredHandler.handle (obfuscated c).
package com.google.firebase.inject

interface Provider<T> {
    fun get(): T
}

interface Deferred<T> {
    interface DeferredHandler<T> {
        fun c(provider: Provider<T>)
    }
}

// Plain stand-in for DataTransport's SynchronizationGuard (a service stand-in): b = runCriticalSection.
package com.google.android.datatransport.runtime.synchronization

interface SynchronizationGuard {
    fun <T> b(section: CriticalSection<T>): T

    interface CriticalSection<T> {
        fun execute(): T
    }
}

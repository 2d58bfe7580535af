// Plain stand-ins for DataTransport's event store (a service stand-in): the members that the merged in-tree
// CallbackDispatcher names (t = loadActiveContexts, g = loadClientMetrics, a = resetClientMetrics, c = the clock).
package com.google.android.datatransport.runtime.scheduling.persistence

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.TransportContext

interface EventStore {
    fun cleanUp(): Int
    fun t(): Iterable<TransportContext>
}

interface ClientHealthMetricsStore {
    fun g(): Any?
    fun a()
}

/** The store's clock: a = the time in milliseconds. */
fun interface Clock {
    fun a(): Long
}

class SQLiteEventStore(@JvmField val c: Clock) {
    companion object {
        @JvmField val t = Encoding("proto")
    }
}

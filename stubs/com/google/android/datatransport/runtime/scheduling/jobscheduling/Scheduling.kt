// Plain stand-ins for DataTransport's upload scheduling (a service stand-in): the Uploader and WorkInitializer fields and
// members that the merged in-tree CallbackDispatcher and DispatchRunnable name (b = event store, c = work
// scheduler, d = synchronization guard, i = client health metrics store).
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

/** WorkScheduler.schedule under its obfuscated name a. */
interface WorkScheduler {
    fun a(context: TransportContext, attempt: Int)
}

class Uploader(@JvmField val i: ClientHealthMetricsStore)

class WorkInitializer(@JvmField val b: EventStore, @JvmField val c: WorkScheduler, @JvmField val d: SynchronizationGuard)

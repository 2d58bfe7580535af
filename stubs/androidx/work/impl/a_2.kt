// Plain stand-in for WorkManager's ExecutionListener under its obfuscated name (a = onExecuted).
package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId

interface a_2 {
    fun a(id: WorkGenerationalId, needsReschedule: Boolean)
}

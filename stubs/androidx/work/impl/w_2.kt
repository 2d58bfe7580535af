// Plain stand-in for WorkManager's WorkerWrapper (its fields are internal to the served library): a = the work spec it runs.
package androidx.work.impl

import androidx.work.impl.model.WorkSpec

class w_2(@JvmField val a: WorkSpec)

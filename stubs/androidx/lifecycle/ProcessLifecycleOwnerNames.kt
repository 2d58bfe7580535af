// Hands on to the served lifecycle-process: ProcessLifecycleOwner's private state under the obfuscated names its
// delayed-pause runnable uses (c = resumedCounter, a = startedCounter, e = pauseSent, f = stopSent, t = registry).
package androidx.lifecycle

private fun ProcessLifecycleOwner.field(name: String) =
    ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }

val ProcessLifecycleOwner.c: Int get() = field("resumedCounter").getInt(this)

val ProcessLifecycleOwner.a: Int get() = field("startedCounter").getInt(this)

var ProcessLifecycleOwner.e: Boolean
    get() = field("pauseSent").getBoolean(this)
    set(value) = field("pauseSent").setBoolean(this, value)

var ProcessLifecycleOwner.f: Boolean
    get() = field("stopSent").getBoolean(this)
    set(value) = field("stopSent").setBoolean(this, value)

val ProcessLifecycleOwner.t: LifecycleRegistry get() = field("registry").get(this) as LifecycleRegistry

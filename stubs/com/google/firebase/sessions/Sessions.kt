// Plain stand-ins for Firebase Sessions (Firebase is not rebuilt): the event, its encoder (SessionEvents.e gives its
// JSON text) and the GDT logger type that the merged in-tree CallbackDispatcher names.
package com.google.firebase.sessions

enum class EventType { SESSION_START }

class SessionEvent(@JvmField val a: EventType)

class SessionEvents {
    fun e(event: SessionEvent): String = "{\"eventType\":\"${event.a.name}\"}"

    companion object {
        @JvmField val a = SessionEvents()
        @JvmField val b = SessionEvents()
    }
}

class EventGDTLogger {
    companion object {
        @JvmField val b = 0
    }
}

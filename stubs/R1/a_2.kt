// Plain stand-in for DataTransport's Event (a service stand-in) under its obfuscated name: a payload and its priority.
package R1

import com.google.android.datatransport.Priority

class a_2(val payload: Any?, val priority: Priority)

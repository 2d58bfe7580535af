// Plain stand-ins for Google's DataTransport (Firebase's event transport; a service stand-in): only the types and
// members that the merged in-tree CallbackDispatcher names; nothing in the app sends through them.
package com.google.android.datatransport

class Encoding(val name: String)

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

/** Transformer.apply: turns a value into the payload a transport sends. */
interface Transformer<T, U> {
    fun apply(o: T): U
}

/** Transport.send under its obfuscated name a. */
interface Transport<T> {
    fun a(event: R1.a_2)
}

// Plain stand-in for a DataTransport event-store row value (a service stand-in) under its obfuscated name: two texts.
package Y1

data class i_2(val a: String?, val b: String?)

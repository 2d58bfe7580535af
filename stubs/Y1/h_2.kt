// Plain stand-in for DataTransport's SQLiteEventStore.Function (a service stand-in) under its obfuscated name: apply to a
// database or a cursor.
package Y1

interface h_2 {
    fun apply(o: Any?): Any?
}

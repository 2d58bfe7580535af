// Hands on to the served Room library: androidx.room.DatabaseConfiguration under its obfuscated name.
package androidx.room

typealias b_2 = DatabaseConfiguration

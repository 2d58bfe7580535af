// Plain stand-in for Guava's LocalCache.LocalManualCache (internal to the served Guava) under its obfuscated name:
// c is its cache, whose m records an access to a value.
package com.google.common.cache

class o_2 {
    @JvmField val c = Values()

    class Values {
        val seen = ArrayList<Any?>()
        fun m(value: Any?) { seen.add(value) }
    }
}

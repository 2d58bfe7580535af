// Stand-in for the Google Analytics measurement screen info (a service stand-in): name, referrer, id.
package com.google.android.gms.measurement.internal

class zzlt(@JvmField val a: String?, @JvmField val b: String?, @JvmField val c: Long)

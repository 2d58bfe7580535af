// Stand-in for the Google Analytics measurement screen record (com.google.android.gms.internal.
// measurement.zzdf; a service stand-in): the activity's hash (zza), class name (zzb) and intent (zzc).
package com.google.android.gms.internal.measurement

import android.app.Activity
import android.content.Intent

class zzdf(@JvmField val zza: Int, @JvmField val zzb: String?, @JvmField val zzc: Intent?) {
    companion object {
        @JvmStatic
        fun zza(activity: Activity) =
            zzdf(System.identityHashCode(activity), activity.javaClass.canonicalName, activity.intent)
    }
}

// Stand-in for Play Services ads' OMID session registry (ads are not served): starting and
// finishing a session do nothing.
package com.google.android.gms.internal.ads;

public class zzflo {
    public static void zzc(zzflo sessions, String adSessionId) {
    }

    public static void zze(zzflo sessions, String adSessionId) {
    }
}

// Stand-in for a Play Services consent SDK internal interface (not served).
package com.google.android.gms.internal.consent_sdk;

public interface zzdr {
    Object zza();
}

// Stand-in for a Play Services ads internal ads component type (ads are not served): a type only.
package com.google.android.gms.internal.ads;

public interface zzdgu {
}

// Stand-in for a Play Services ads internal response type (ads are not served).
package com.google.android.gms.internal.ads;

public class zzaqk {
}

// Stand-in for a Play Services ads internal module type named by the ads component builder (ads are not served): a type only.
package com.google.android.gms.internal.ads;

public class zzdbp {
}

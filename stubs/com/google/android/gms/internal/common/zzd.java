// stand-in for a Play Services internal interface (marker)
package com.google.android.gms.internal.common;

public interface zzd {
}

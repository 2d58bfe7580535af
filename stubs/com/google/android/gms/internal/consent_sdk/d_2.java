// Stand-in for a Play Services consent SDK internal wrapper (not served): holds the given value.
package com.google.android.gms.internal.consent_sdk;

public class d_2 {
    public final Object a;

    public d_2(Object a) {
        this.a = a;
    }
}

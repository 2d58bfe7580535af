// Stand-in for a Play Services consent SDK internal holder (not served): the value it carries.
package com.google.android.gms.internal.consent_sdk;

public class c_2 {
    public Object a;
}

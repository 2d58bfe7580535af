// Stand-in for a Play Services ads internal ads component under its obfuscated name (ads are not served): keeps
// the modules it is built from and serves nothing.
package com.google.android.gms.internal.ads;

public final class W3_2 implements zzdgu {
    public final Y3 parent;
    public final zzcok owner;
    public final zzdgp settings;
    public final zzdbp events;
    public final zzcva context;
    public final zzezo requestInfo;
    public final zzeyr requestConfig;

    public W3_2(Y3 parent, zzcok owner, zzdgp settings, zzcsb a, zzfdt b, zzcuc c, zzdsr d, zzdbp events, zzcva context, zzehe e, zzezo requestInfo, zzeyr requestConfig) {
        this.parent = parent;
        this.owner = owner;
        this.settings = settings;
        this.events = events;
        this.context = context;
        this.requestInfo = requestInfo;
        this.requestConfig = requestConfig;
    }
}

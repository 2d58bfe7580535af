// Stand-in for Play Services ads internal executors (ads are not served).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class zzcad {
    public static final Executor zzf = Executors.newSingleThreadExecutor();

    private zzcad() {
    }
}

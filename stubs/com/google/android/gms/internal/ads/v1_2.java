// Stand-in for Lottie's per-thread scratch objects (Utils' thread locals) that R8 merged under this ads name: kind 12
// a PathMeasure, 15 a float[4], any other a Path.
package com.google.android.gms.internal.ads;

import android.graphics.Path;
import android.graphics.PathMeasure;

public final class v1_2 extends ThreadLocal<Object> {
    private final int kind;

    public v1_2(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 12:
                return new PathMeasure();
            case 15:
                return new float[4];
            default:
                return new Path();
        }
    }
}

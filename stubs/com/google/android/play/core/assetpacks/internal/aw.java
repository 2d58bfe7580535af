// Stand-in for a Play Core asset-pack internal lazy value (Play Core is not served).
package com.google.android.play.core.assetpacks.internal;

public interface aw<T> {
    T a();
}

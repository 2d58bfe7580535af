// Stand-in for a Play Core asset-pack internal supplier (Play Core is not served).
package com.google.android.play.core.assetpacks.internal;

public interface as<T> {
    T a();
}

/*
 * Weak reference that also carries an asset package reader, with one shared static queue that
 * references can be registered with for notice when their referent is collected.
 */
package com.lanlaza.app.common.nexasset.assetpackage;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class AssetPackageRef extends WeakReference {
    public static final ReferenceQueue referenceQueue = new ReferenceQueue();
    public AssetPackageReader assetPackage;

    public AssetPackageRef(Object referent, ReferenceQueue queue) {
        super(referent, queue);
    }
}

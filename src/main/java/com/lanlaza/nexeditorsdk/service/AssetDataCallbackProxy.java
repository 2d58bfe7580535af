/*
 * Forwards onLoadAssetDatas calls through a Binder to another callback object, packing the
 * descriptor token and the string into a pooled Parcel and waiting for the reply.
 */
package com.lanlaza.nexeditorsdk.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetDataCallbackProxy implements INexAssetDataCallback {
    /**
     * Set by Stub.asInterface; calls fail while it is still null.
     */
    public IBinder remote;

    public AssetDataCallbackProxy() {
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onLoadAssetDatas(String str) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(INexAssetDataCallback.DESCRIPTOR);
            obtain.writeString(str);
            // Flag 0 makes this a two-way call, so the reply parcel is filled before transact
            // returns.
            this.remote.transact(INexAssetDataCallback.Stub.TRANSACTION_onLoadAssetDatas, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }
}

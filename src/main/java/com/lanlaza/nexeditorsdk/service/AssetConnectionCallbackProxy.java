/*
 * Sends onConnectionCompleted calls through a Binder to another callback object, packing the
 * descriptor token and the int argument into a pooled Parcel and blocking until the reply comes
 * back.
 */
package com.lanlaza.nexeditorsdk.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetConnectionCallbackProxy implements INexAssetConnectionCallback {
    /**
     * Assigned by Stub.asInterface right after construction; every call goes through it, so it
     * must be set first.
     */
    public IBinder remote;

    public AssetConnectionCallbackProxy() {
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onConnectionCompleted(int i) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(INexAssetConnectionCallback.DESCRIPTOR);
            obtain.writeInt(i);
            this.remote.transact(INexAssetConnectionCallback.Stub.TRANSACTION_onConnectionCompleted, obtain, obtain2, 0);
            // Rethrows any exception the receiving Stub wrote into the reply.
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}

/*
 * Defines a Binder callback whose one method receives a string. A receiver extends Stub, and its
 * onTransact unpacks each transaction and calls onLoadAssetDatas. A sender gets a callable object
 * from Stub.asInterface, which returns the local object when the binder is in the same process and
 * otherwise wraps it in AssetDataCallbackProxy. DESCRIPTOR and the transaction code must match on
 * both sides.
 */
package com.lanlaza.nexeditorsdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Asset 정보를 문자열로 전달받는 콜백 인터페이스이다.
 */
public interface INexAssetDataCallback extends IInterface {
    /**
     * Checked against the token the proxy writes, so a mismatch makes enforceInterface reject the
     * call.
     */
    String DESCRIPTOR = "com.lanlaza.nexeditorsdk.service.INexAssetDataCallback";

    abstract class Stub extends Binder implements INexAssetDataCallback {
        static final int TRANSACTION_onLoadAssetDatas = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INexAssetDataCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof INexAssetDataCallback) {
                return (INexAssetDataCallback) iInterface;
            }
            AssetDataCallbackProxy proxy = new AssetDataCallbackProxy();
            proxy.remote = iBinder;
            return proxy;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i1) throws RemoteException {
            if (i >= IBinder.FIRST_CALL_TRANSACTION && i <= IBinder.LAST_CALL_TRANSACTION) {
                // Codes outside the user range, such as INTERFACE_TRANSACTION, carry no token and
                // skip this check.
                parcel.enforceInterface(DESCRIPTOR);
            }
            if (i != IBinder.INTERFACE_TRANSACTION) {
                switch (i) {
                    case TRANSACTION_onLoadAssetDatas:
                        // The string arrives null when the sender passed null.
                        onLoadAssetDatas(parcel.readString());
                        parcel1.writeNoException();
                        return true;
                }
                // Codes this Stub does not know go to Binder's default handling.
                return super.onTransact(i, parcel, parcel1, i1);
            }
            parcel1.writeString(DESCRIPTOR);
            return true;
        }
    }

    void onLoadAssetDatas(String str) throws RemoteException;

    /**
     * No-op implementation whose asBinder returns null.
     */
    class Default implements INexAssetDataCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onLoadAssetDatas(String str) throws RemoteException {
        }
    }
}

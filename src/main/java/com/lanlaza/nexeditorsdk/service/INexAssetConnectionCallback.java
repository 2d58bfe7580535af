/*
 * Defines a Binder callback with one method that takes an int. A receiver extends Stub, whose
 * onTransact reads the incoming parcel and calls onConnectionCompleted. A sender turns an IBinder
 * into a callable object with Stub.asInterface, which returns the object itself when it is local
 * and otherwise wraps the binder in AssetConnectionCallbackProxy. Both sides must agree on
 * DESCRIPTOR and the transaction code for calls to match.
 */
package com.lanlaza.nexeditorsdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Asset 연결 완료를 알리는 콜백 인터페이스이다.
 */
public interface INexAssetConnectionCallback extends IInterface {
    /**
     * The proxy writes this as the interface token and enforceInterface checks it, so changing it
     * on only one side breaks every call.
     */
    String DESCRIPTOR = "com.lanlaza.nexeditorsdk.service.INexAssetConnectionCallback";

    abstract class Stub extends Binder implements INexAssetConnectionCallback {
        static final int TRANSACTION_onConnectionCompleted = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INexAssetConnectionCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local interface means the binder lives in this process, so calls skip parceling.
            if (iInterface != null && iInterface instanceof INexAssetConnectionCallback) {
                return (INexAssetConnectionCallback) iInterface;
            }
            AssetConnectionCallbackProxy proxy = new AssetConnectionCallbackProxy();
            proxy.remote = iBinder;
            return proxy;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i1) throws RemoteException {
            // Only user-defined codes carry a token; INTERFACE_TRANSACTION lies outside this range
            // and is answered without the check.
            if (i >= IBinder.FIRST_CALL_TRANSACTION && i <= IBinder.LAST_CALL_TRANSACTION) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            if (i != IBinder.INTERFACE_TRANSACTION) {
                switch (i) {
                    case TRANSACTION_onConnectionCompleted:
                        onConnectionCompleted(parcel.readInt());
                        parcel1.writeNoException();
                        return true;
                }
                // Unknown codes go to Binder's default handling.
                return super.onTransact(i, parcel, parcel1, i1);
            }
            parcel1.writeString(DESCRIPTOR);
            return true;
        }
    }

    void onConnectionCompleted(int i) throws RemoteException;

    class Default implements INexAssetConnectionCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onConnectionCompleted(int i) throws RemoteException {
        }
    }
}

/*
 * Holds the remote binder and the interface descriptor. A subclass takes a parcel from obtainData,
 * writes its arguments after the token and passes the parcel to transact. transact sends it and
 * always recycles it, so the parcel must not be used afterwards.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the client proxies of Play services interfaces: builds call parcels that start with the
 * interface token and sends them to the remote binder.
 */
public class BaseProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The token is what the stub's enforceInterface checks, so it must come before any
        // argument.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the call one-way (the service answers through the callback written into data) and
     * recycles data.
     */
    public final void transact(Parcel data, int code) throws RemoteException {
        try {
            // With FLAG_ONEWAY and no reply parcel, the call returns without waiting for the
            // service.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so the parcel goes back to the pool even when transact throws.
            data.recycle();
        }
    }
}

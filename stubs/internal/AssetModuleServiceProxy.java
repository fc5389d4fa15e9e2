package internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the client side of IAssetModuleService: each call writes its arguments into a parcel and sends
 * it one-way to the service binder. The transaction codes are this stand-in's own numbering, not
 * the ones of Play's service.
 */
public final class AssetModuleServiceProxy implements IAssetModuleService {

    private final IBinder remote;
    private final String descriptor;

    public AssetModuleServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private void send(int code, String packageName, List<Bundle> modules, Bundle first, Bundle second,
                      AssetModuleServiceCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeString(packageName);
            // A null list or bundle writes nothing here, so the fields after it move up.
            // AIDL-generated proxies instead write -1 for a null list and 0 for a null bundle,
            // which keeps every position fixed.
            if (modules != null) {
                data.writeTypedList(modules);
            }
            if (first != null) {
                data.writeInt(1);
                first.writeToParcel(data, 0);
            }
            if (second != null) {
                data.writeInt(1);
                second.writeToParcel(data, 0);
            }
            data.writeStrongBinder(callback == null ? null : callback.asBinder());
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public void cancelDownloads(String packageName, List<Bundle> modules, Bundle options, AssetModuleServiceCallback callback) throws RemoteException {
        send(4, packageName, modules, options, null, callback);
    }

    @Override
    public void getChunkFileDescriptor(String packageName, Bundle chunk, Bundle options, AssetModuleServiceCallback callback) throws RemoteException {
        send(5, packageName, null, chunk, options, callback);
    }

    @Override
    public void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options, AssetModuleServiceCallback callback) throws RemoteException {
        send(6, packageName, null, chunk, options, callback);
    }

    @Override
    public void notifyModuleCompleted(String packageName, Bundle module, Bundle options, AssetModuleServiceCallback callback) throws RemoteException {
        send(7, packageName, null, module, options, callback);
    }

    @Override
    public void notifySessionFailed(String packageName, Bundle session, Bundle options, AssetModuleServiceCallback callback) throws RemoteException {
        send(8, packageName, null, session, options, callback);
    }

    @Override
    public void syncPacks(String packageName, Bundle packs, AssetModuleServiceCallback callback) throws RemoteException {
        send(12, packageName, null, packs, null, callback);
    }
}

package internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the AIDL interface com.google.android.play.core.assetpacks.protocol.IAssetModuleService (the
 * calls the code makes).
 */
public interface IAssetModuleService extends IInterface {

    void cancelDownloads(String packageName, List<Bundle> modules, Bundle options, AssetModuleServiceCallback callback) throws RemoteException;

    void getChunkFileDescriptor(String packageName, Bundle chunk, Bundle options, AssetModuleServiceCallback callback) throws RemoteException;

    void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options, AssetModuleServiceCallback callback) throws RemoteException;

    void notifyModuleCompleted(String packageName, Bundle module, Bundle options, AssetModuleServiceCallback callback) throws RemoteException;

    void notifySessionFailed(String packageName, Bundle session, Bundle options, AssetModuleServiceCallback callback) throws RemoteException;

    void syncPacks(String packageName, Bundle packs, AssetModuleServiceCallback callback) throws RemoteException;
}

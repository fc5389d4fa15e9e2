/*
 * Two entry points over the same two captured values. apply wraps the task source in a
 * ModuleInstallResultCallback and writes that callback's binder and the request into a parcel from
 * the service proxy. It then transacts code 1, so the reply arrives through onInstallResponse.
 * evaluate checks a session state Bundle against a PackStore's sessions and returns a Boolean.
 */
package app.moduleinstall;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.List;

import app.client.ListenerOperation;
import assetpacks.AssetPackException;
import assetpack.PackEntry;
import assetpack.PackStateSource;
import assetpack.PackStore;
import com.google.android.gms.common.internal.BaseGmsClient;
import ipc.BaseProxy;
import ipc.ParcelCodec;
import lifecycle.ViewModelCoroutineScope;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;
import unnamed.BundleKeys;

/**
 * Serves as two unrelated callbacks; each one reads the captured values as its own types.
 */
public final class ModuleInstallOperation implements ListenerOperation, PackStateSource
{
    public final Object sessionManager;
    public final Parcelable request;
    
    public ModuleInstallOperation(final Object sessionManager, final Parcelable request)
    {
        this.sessionManager = sessionManager;
        this.request = request;
    }

    @Override
    public final Object evaluate()
    {
        PackStore manager = (PackStore) this.sessionManager;
        Bundle state = (Bundle) this.request;
        int sessionId = state.getInt("session_id");
        Boolean result;
        // The result is TRUE when session_id is 0 (also what getInt returns for a missing key) or
        // when no stored session has that id. It is FALSE when the stored entry's status is 6.
        if (sessionId == 0) {
            result = Boolean.TRUE;
        } else {
            HashMap sessions = manager.sessions;
            Integer key = sessionId;
            if (!sessions.containsKey(key)) {
                result = Boolean.TRUE;
            } else {
                PackEntry entry = (PackEntry) sessions.get(key);
                if (entry.state.status == 6) {
                    result = Boolean.FALSE;
                } else {
                    List packNames = state.getStringArrayList("pack_names");
                    // Only the first name in pack_names is consulted, and a missing or empty list
                    // throws AssetPackException.
                    if (packNames == null || packNames.isEmpty()) {
                        throw new AssetPackException("Session without pack received.");
                    }
                    int newStatus = state.getInt(BundleKeys.forPack("status", (String) packNames.get(0)));
                    // TRUE means the change is not a valid transition. For example, stored status
                    // 2 and bundle status 3 give !isValidTransition(2, 3).
                    result = !ViewModelCoroutineScope.isValidTransition(entry.state.status, newStatus);
                }
            }
        }
        return result;
    }

    @Override
    public final void apply(final Api.Client a, final Object b) throws RemoteException
    {
        ModuleInstallRequest request = (ModuleInstallRequest) this.request;
        BaseGmsClient client = (ModuleInstallClientImpl) a;
        TaskCompletionSource taskSource = (TaskCompletionSource) b;
        ModuleInstallResultCallback callbacks = new ModuleInstallResultCallback(taskSource);
        BaseProxy moduleInstaller = (ModuleInstallProxy) client.getService();
        Parcel data = moduleInstaller.obtainData();
        // The parcel layout is the callback binder first, then the request.
        ParcelCodec.writeBinder(data, callbacks);
        ParcelCodec.writeTyped(data, request);
        moduleInstaller.transact(data, 1);
    }
}

/*
 * Handles the availability reply from the module install service. A non-null response is stored in
 * the shared AtomicReference, and the task is completed from the status alone. The listener key
 * for the InstallStatusListener is then unregistered, unless the call succeeded and the response
 * does not request it.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleAvailabilityCallback extends ModuleInstallCallbacksImpl
{
    public final AtomicReference     atomicReference;
    public final TaskCompletionSource          taskSource;
    public final ModuleInstallClient client;
    public final InstallStatusListener      api;
    
    public ModuleAvailabilityCallback(final ModuleInstallClient client,
                                      final AtomicReference     availabilityHolder,
                                      final TaskCompletionSource          tasks,
                                      final InstallStatusListener      api)
    {
        this.client = client;
        this.atomicReference = availabilityHolder;
        this.taskSource = tasks;
        this.api = api;
    }
    
    @Override
    public final void onAvailabilityResponse(final Status status,
                                             final ModuleInstallResponse availabilityResponse)
    {
        if (availabilityResponse != null) {
            // A null response leaves the reference unchanged.
            atomicReference.set(availabilityResponse);
        }
        // The task gets a null result on success or an ApiException built from the status
        // otherwise, so callers read the response from the AtomicReference, not from the task.
        TaskUtil.setResultOrApiException(status, null, taskSource);
        // Keep the listener while the call succeeds and no unregistering is requested
        if (status.isSuccess() && (availabilityResponse == null || !availabilityResponse.zaa())) {
            return;
        }
        String name = InstallStatusListener.class.getSimpleName();
        // The key pairs the listener object with its class's simple name and must match the key it
        // was registered under.
        ListenerHolder.ListenerKey key = ListenerHolders.createListenerKey(api, name);
        // 27306 is passed as the method key of the unregister call.
        client.doUnregisterEventListener(key, 27306);
    }
}

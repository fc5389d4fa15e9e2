package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.atomic.AtomicReference;

import app.client.ListenerHolder;
import app.client.ListenerHolders;
import app.client.TaskResults;
import responses.AvailabilityResponse;
import responses.StatusListener;
import tasks.TaskSource;

public final class ModuleAvailabilityCallback extends ModuleInstallCallbacksImpl
{
    public final AtomicReference     atomicReference;
    public final TaskSource          taskSource;
    public final ModuleInstallClient client;
    public final StatusListener      api;
    
    public ModuleAvailabilityCallback(final ModuleInstallClient client,
                                      final AtomicReference     availabilityHolder,
                                      final TaskSource          tasks,
                                      final StatusListener      api)
    {
        this.client = client;
        this.atomicReference = availabilityHolder;
        this.taskSource = tasks;
        this.api = api;
    }
    
    @Override
    public final void onAvailabilityResponse(final Status status,
                                             final AvailabilityResponse availabilityResponse)
    {
        // A null response leaves the previously stored value in place.
        if (availabilityResponse != null) {
            atomicReference.set(availabilityResponse);
        }
        // The task always completes with null; callers read the response from the AtomicReference.
        TaskResults.complete(status, null, taskSource);
        // Keep the listener while the call succeeds and no unregistering is requested
        if (status.c() && (availabilityResponse == null || !availabilityResponse.shouldUnregister)) {
            return;
        }
        String name = StatusListener.class.getSimpleName();
        ListenerHolder.ListenerKey key = ListenerHolders.createKey(api, name);
        // 27306 is passed along with the listener key to client.e.
        client.e(key, 27306);
    }
}

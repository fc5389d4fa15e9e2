package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import app.client.TaskResults;
import responses.AvailabilityResponse;
import tasks.TaskSource;

public final class ModuleInstallStateCallback extends ModuleInstallCallbacksImpl
{
    public final TaskSource taskSource;
    
    public ModuleInstallStateCallback(final TaskSource tasks)
    {
        taskSource = tasks;
    }
    
    @Override
    public final void onAvailabilityResponse(final Status status,
                                             final AvailabilityResponse availabilityResponse
    )
    {
        // Only availability responses complete the task; install responses still throw.
        TaskResults.complete(status, availabilityResponse, taskSource);
    }
}

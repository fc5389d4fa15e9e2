package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import app.client.TaskResults;
import responses.InstallResponse;
import tasks.TaskSource;

public final class ModuleInstallResultCallback extends ModuleInstallCallbacksImpl
{
    public final TaskSource taskSource;
    
    public ModuleInstallResultCallback(final TaskSource tasks)
    {
        taskSource = tasks;
    }
    
    @Override
    public final void onInstallResponse(final Status status, final InstallResponse installResponse)
    {
        // Only install responses complete the task; availability responses still throw.
        TaskResults.complete(status, installResponse, taskSource);
    }
}

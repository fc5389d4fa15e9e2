/*
 * Completes a task from an install reply. onInstallResponse, reached by transaction code 1, passes
 * the status and ModuleAvailabilityResponse to the task, while an availability reply still throws
 * from the base class.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleInstallResultCallback extends ModuleInstallCallbacksImpl
{
    public final TaskCompletionSource taskSource;
    
    public ModuleInstallResultCallback(final TaskCompletionSource tasks)
    {
        taskSource = tasks;
    }
    
    @Override
    public final void onInstallResponse(final Status status, final ModuleAvailabilityResponse installResponse)
    {
        TaskUtil.setResultOrApiException(status, installResponse, taskSource);
    }
}

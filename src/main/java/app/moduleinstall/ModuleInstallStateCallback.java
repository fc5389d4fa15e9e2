/*
 * Completes a task from an availability reply. onAvailabilityResponse, reached by transaction code
 * 2, sets the ModuleInstallResponse as the result on success or fails the task from the status,
 * while an install reply still throws from the base class.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleInstallStateCallback extends ModuleInstallCallbacksImpl
{
    public final TaskCompletionSource taskSource;
    
    public ModuleInstallStateCallback(final TaskCompletionSource tasks)
    {
        taskSource = tasks;
    }
    
    @Override
    public final void onAvailabilityResponse(final Status status,
                                             final ModuleInstallResponse availabilityResponse
    )
    {
        TaskUtil.setResultOrApiException(status, availabilityResponse, taskSource);
    }
}

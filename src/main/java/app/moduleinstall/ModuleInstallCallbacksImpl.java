/*
 * Base callback bound to the IModuleInstallCallbacks descriptor, in which both callbacks throw
 * UnsupportedOperationException. Subclasses override only the reply they expect, so a reply of the
 * other kind surfaces as that exception.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public class ModuleInstallCallbacksImpl extends ModuleInstallCallbacksStub
{
    public ModuleInstallCallbacksImpl()
    {
        // The descriptor identifies the binder interface this stub answers for and has to equal
        // the one the remote caller uses.
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    @Override
    public void onInstallResponse(final Status status, final ModuleAvailabilityResponse installResponse) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void onAvailabilityResponse(final Status status, final ModuleInstallResponse availabilityResponse) {
        throw new UnsupportedOperationException();
    }
}

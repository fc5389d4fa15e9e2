/*
 * Binder interface for replies from the module install service. ModuleInstallCallbacksStub routes
 * transaction code 1 to onInstallResponse and code 2 to onAvailabilityResponse, each with a Status
 * and a possibly null response.
 */
package app.moduleinstall;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public interface ModuleInstallCallbacks extends IInterface
{
    void onInstallResponse(final Status status, final ModuleAvailabilityResponse installResponse) throws RemoteException;
    
    void onAvailabilityResponse(final Status status, final ModuleInstallResponse availabilityResponse) throws RemoteException;
}

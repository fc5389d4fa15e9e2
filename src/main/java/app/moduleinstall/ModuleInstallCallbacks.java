package app.moduleinstall;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import responses.AvailabilityResponse;
import responses.InstallResponse;

public interface ModuleInstallCallbacks extends IInterface
{
    /**
     * Sent as transaction code 1 by ModuleInstallCallbacksStub.
     */
    void onInstallResponse(final Status status, final InstallResponse installResponse) throws RemoteException;
    
    /**
     * Sent as transaction code 2.
     */
    void onAvailabilityResponse(final Status status, final AvailabilityResponse availabilityResponse) throws RemoteException;
}

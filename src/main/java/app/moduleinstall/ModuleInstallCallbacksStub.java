/*
 * Decodes incoming binder transactions for the module install callbacks and forwards them to the
 * interface methods that subclasses implement. For codes 1 and 2 it reads a Status and a typed
 * response in that order and checks that the parcel has nothing left. It then calls
 * onInstallResponse or onAvailabilityResponse and returns true once that call returns.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import ipc.BaseStub;
import ipc.ParcelCodec;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public abstract class ModuleInstallCallbacksStub extends BaseStub implements ModuleInstallCallbacks
{
    @Override
    public final boolean dispatchTransaction(final int num, final Parcel in, final Parcel out)
        throws RemoteException
    {
        if (num != 1) {
            if (num != 2) {
                // Codes 3 and 4 are read fully but not supported
                if (num == 3) {
                    Status status = (Status) ParcelCodec.readTyped(in, Status.CREATOR);
                    ModuleInstallIntentResponse deferredResponse = (ModuleInstallIntentResponse) ParcelCodec.readTyped(in, ModuleInstallIntentResponse.CREATOR);
                    ParcelCodec.checkFullyRead(in);
                    throw new UnsupportedOperationException();
                }
                if (num == 4) {
                    Status status = (Status) ParcelCodec.readTyped(in, Status.CREATOR);
                    ParcelCodec.checkFullyRead(in);
                    throw new UnsupportedOperationException();
                }
                // Codes other than 1 to 4 return false, which reports the transaction as not
                // handled here.
                return false;
            }
            // Code 2: the read order, Status then ModuleInstallResponse, must match the order the
            // sender wrote them. The parcel is checked before the callback runs.
            Status status = (Status) ParcelCodec.readTyped(in, Status.CREATOR);
            ModuleInstallResponse availabilityResponse = (ModuleInstallResponse) ParcelCodec.readTyped(in, ModuleInstallResponse.CREATOR);
            ParcelCodec.checkFullyRead(in);
            onAvailabilityResponse(status, availabilityResponse);
        } else {
            // Code 1 carries a ModuleAvailabilityResponse, which is passed to onInstallResponse.
            Status status = (Status) ParcelCodec.readTyped(in, Status.CREATOR);
            ModuleAvailabilityResponse installResponse = (ModuleAvailabilityResponse) ParcelCodec.readTyped(in, ModuleAvailabilityResponse.CREATOR);
            ParcelCodec.checkFullyRead(in);
            onInstallResponse(status, installResponse);
        }
        return true;
    }

    public ModuleInstallCallbacksStub(final String descriptor)
    {
        super(descriptor);
    }
}

package app.moduleinstall;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import ipc.BaseStub;
import ipc.ParcelCodec;
import responses.AvailabilityResponse;
import responses.DeferredResponse;
import responses.InstallResponse;

public abstract class ModuleInstallCallbacksStub extends BaseStub implements ModuleInstallCallbacks
{
    @Override
    public final boolean dispatchTransaction(final int num, final Parcel in, final Parcel out)
        throws RemoteException
    {
        // Codes 1 and 2 go to the callbacks; any other unknown code returns false so the
        // transaction is not handled.
        if (num != 1) {
            if (num != 2) {
                // Codes 3 and 4 are read fully but not supported
                if (num == 3) {
                    Status status = (Status) ParcelCodec.readTyped(in, Status.CREATOR);
                    DeferredResponse deferredResponse = (DeferredResponse) ParcelCodec.readTyped(in, DeferredResponse.CREATOR);
                    ParcelCodec.checkFullyRead(in);
                    throw new UnsupportedOperationException();
                }
                if (num == 4) {
                    Status status = (Status) ParcelCodec.readTyped(in, Status.CREATOR);
                    ParcelCodec.checkFullyRead(in);
                    throw new UnsupportedOperationException();
                }
                return false;
            }
            Status status = (Status) ParcelCodec.readTyped(in, Status.CREATOR);
            AvailabilityResponse availabilityResponse = (AvailabilityResponse) ParcelCodec.readTyped(in, AvailabilityResponse.CREATOR);
            ParcelCodec.checkFullyRead(in);
            onAvailabilityResponse(status, availabilityResponse);
        } else {
            Status status = (Status) ParcelCodec.readTyped(in, Status.CREATOR);
            InstallResponse installResponse = (InstallResponse) ParcelCodec.readTyped(in, InstallResponse.CREATOR);
            ParcelCodec.checkFullyRead(in);
            onInstallResponse(status, installResponse);
        }
        // Reached only after codes 1 or 2 have been dispatched.
        return true;
    }

    public ModuleInstallCallbacksStub(final String descriptor)
    {
        super(descriptor);
    }
}

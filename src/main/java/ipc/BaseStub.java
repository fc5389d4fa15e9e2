/*
 * The service-side counterpart of BaseProxy. onTransact is final: it checks each call and then
 * passes it to dispatchTransaction, which a subclass overrides to handle its call codes.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder stubs of Play services interfaces: checks the interface token of each call and
 * hands it to dispatchTransaction. A null descriptor attaches no interface.
 */
public abstract class BaseStub extends Binder implements IInterface {

    protected BaseStub(String descriptor) {
        // With a null descriptor, queryLocalInterface finds nothing, so an in-process caller is
        // not handed this object directly.
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Handles one call of the interface; false leaves it unhandled.
     */
    public boolean dispatchTransaction(int code, Parcel in, Parcel out) throws RemoteException {
        // With this default body, every call reports itself as unhandled.
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        // Codes above the user range are the framework's own (ping, dump, interface query).
        if (code > LAST_CALL_TRANSACTION) {
            // Framework codes that the base Binder handles return at once; any others still reach
            // dispatchTransaction.
            if (super.onTransact(code, in, out, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the parcel's token does not match
            // this stub's descriptor.
            in.enforceInterface(getInterfaceDescriptor());
        }
        // The result goes back to the binder framework, and false means the code was not handled.
        return dispatchTransaction(code, in, out);
    }
}

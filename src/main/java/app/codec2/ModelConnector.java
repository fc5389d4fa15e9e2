package app.codec2;

import android.os.IInterface;
import android.os.RemoteException;

public interface ModelConnector extends IInterface {

    /**
     * A failing binder call surfaces to the caller as RemoteException.
     */
    ConnectionResult connect(
        ec.d_2 wrapper, ModelOptions options) 
        throws RemoteException;

}

/*
 * Binder interface with one remote call, fetchResult, which can fail with RemoteException.
 */
package app.codec2;

import android.os.IInterface;
import android.os.RemoteException;
import remote.WrappedObject;

public interface RemoteLookup extends IInterface {
   LookupResult fetchResult(WrappedObject currentLocation, VehicleCardRenderer renderer) throws RemoteException;
}

/*
 * Binder interface whose one call builds an AppModel from a wrapped object and a ModelInfoRequest,
 * and may throw RemoteException.
 */
package app.serial;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ModelInfoService extends IInterface {
   AppModel newAppModel(IObjectWrapper wrapper, ModelInfoRequest request) throws RemoteException;
}

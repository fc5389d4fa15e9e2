package app.serial;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

/**
 * Binder interface that creates an AppModel from a wrapped object and a request.
 */
public interface ModelInfoService extends IInterface {
   AppModel newAppModel(ObjectWrapper wrapper, ModelInfoRequest request) throws RemoteException;
}

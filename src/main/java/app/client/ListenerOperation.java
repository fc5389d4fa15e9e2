/*
 * Operation applied to an API client with one argument; it may throw RemoteException.
 */
package app.client;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

public interface ListenerOperation<T, U> {
    void apply(Api.Client client, Object arg) throws RemoteException;
}

/*
 * Extends the connection callbacks with a failure hook that also receives the Api and its
 * auto-manage flag.
 */
package app.client;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionResultCallbacks extends GoogleApiClient.ConnectionCallbacks {
    void onConnectionResult(ConnectionResult result, Api api, boolean autoManage);
}

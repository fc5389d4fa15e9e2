/*
 * Adapts GoogleApiClient connection and failure callbacks for one Api by forwarding each to an
 * attached ConnectionResultCallbacks delegate. A failure also passes the Api and its auto-manage
 * flag, so the delegate can tell which client failed. The delegate must be attached before the
 * client connects; until then, every callback stops at its null check.
 */
package app.client;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import com.google.android.gms.common.ConnectionResult;
import common.Checks;

public final class ClientConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    public final Api client;
    public final boolean autoManage;
    /**
     * This field is assigned after construction and stays null until then, which is the case the
     * checks in each callback guard against.
     */
    public ConnectionResultCallbacks delegate;

    public ClientConnectionCallbacks(Api api, boolean autoManage) {
        this.client = api;
        this.autoManage = autoManage;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Checks.checkNotNull(this.delegate,
                "Callbacks must be attached to a ClientConnectionHelper " +
                        "instance before connecting the client.");
        this.delegate.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Checks.checkNotNull(this.delegate,
                "Callbacks must be attached to a ClientConnectionHelper " +
                        "instance before connecting the client.");
        this.delegate.onConnectionSuspended(cause);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        Checks.checkNotNull(this.delegate,
                "Callbacks must be attached to a ClientConnectionHelper " +
                        "instance before connecting the client.");
        this.delegate.onConnectionResult(result, this.client, this.autoManage);
    }
}

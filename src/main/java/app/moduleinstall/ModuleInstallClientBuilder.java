/*
 * Factory the Api descriptor uses to create the connection object. buildClient returns a
 * ModuleInstallClientImpl on the given looper with 308 as its apiVersion argument, passing the
 * settings and both connection listeners through unchanged.
 */
package app.moduleinstall;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ModuleInstallClientBuilder extends Api.AbstractClientBuilder
{
    @Override
    public final Api.Client buildClient(
        final Context                  ctx,
        final Looper                   bgLooper,
        final ClientSettings           clientSettings,
        final Object                   options,
        final ConnectionCallbacks      connectedListener,
        final OnConnectionFailedListener connectionFailedListener
    )
    {
        // The cast requires NoOptions; any other options object throws ClassCastException here.
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new ModuleInstallClientImpl(ctx, bgLooper, 308, clientSettings, connectedListener, connectionFailedListener);
    }
}

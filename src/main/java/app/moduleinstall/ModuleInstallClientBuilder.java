package app.moduleinstall;

import android.content.Context;
import android.os.Looper;

import app.client.ConnectionCallbacks;
import app.client.ConnectionFailedListener;
import common.ClientSettings;

public final class ModuleInstallClientBuilder extends com.google.android.gms.common.api.a_2.a_3
{
    @Override
    public final com.google.android.gms.common.api.a_2.e_2 c(
        final Context                  ctx,
        final Looper                   bgLooper,
        final ClientSettings           clientSettings,
        final Object                   options,
        final ConnectionCallbacks      connectedListener,
        final ConnectionFailedListener connectionFailedListener
    )
    {
        // The options are cast but never used.
        com.google.android.gms.common.api.a_2.c_2.c_3 noOptions = (com.google.android.gms.common.api.a_2.c_2.c_3) options;
        // 308 is passed to ModuleInstallClientImpl as its apiVersion.
        return new ModuleInstallClientImpl(ctx, bgLooper, 308, clientSettings, connectedListener, connectionFailedListener);
    }
}

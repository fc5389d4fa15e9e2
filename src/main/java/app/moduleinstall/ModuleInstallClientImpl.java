package app.moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.client.ConnectionCallbacks;
import app.client.ConnectionFailedListener;
import common.ClientSettings;
import common.ServiceClient;
import features.Feature;
import ipc.ModuleFeatures;

public final class ModuleInstallClientImpl extends ServiceClient
{
    public ModuleInstallClientImpl(
        final Context                            context,
        final Looper                             bgLooper,
        final int                                apiVersion,
        final ClientSettings                     clientSettings,
        final ConnectionCallbacks                connectedListener,
        final ConnectionFailedListener           connectionFailedListener
    )
    {
        super(
            context, bgLooper, apiVersion, clientSettings,
            connectedListener, connectionFailedListener
        );
    }
    
    @Override
    public final String getServiceDescriptor()
    {
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }
    
    @Override
    public final String getStartServiceAction()
    {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }
    
    @Override
    public final boolean usesDynamicLookup()
    {
        return true;
    }
    
    @Override
    public final int getMinApkVersion()
    {
        // Version threshold returned to ServiceClient for this service.
        return 17895000;
    }
    
    @Override
    public final IInterface createServiceInterface(final IBinder iBinder)
    {
        ModuleInstallProxy proxy;
        // A null binder gives a null interface rather than a proxy.
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
            // A local ModuleInstallProxy is reused; any other binder is wrapped with the same
            // descriptor.
            proxy = local instanceof ModuleInstallProxy ? (ModuleInstallProxy) local
                    : new ModuleInstallProxy(iBinder, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
        }
        return proxy;
    }
    
    @Override
    public final Feature[] getApiFeatures()
    {
        return ModuleFeatures.ALL;
    }
}

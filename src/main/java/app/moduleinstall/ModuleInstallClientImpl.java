/*
 * GmsClient subclass that tells the base client which remote service to bind and how. It supplies
 * the IModuleInstallService descriptor, the service start action, dynamic lookup, a minimum APK
 * version of 17895000 and the ModuleFeatures.ALL feature set. Once the service is bound,
 * createServiceInterface turns the binder into a ModuleInstallProxy, which ModuleInstallOperation
 * fetches through getService() to send requests.
 */
package app.moduleinstall;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import ipc.ModuleFeatures;

public final class ModuleInstallClientImpl extends GmsClient
{
    public ModuleInstallClientImpl(
        final Context                            context,
        final Looper                             bgLooper,
        final int                                apiVersion,
        final ClientSettings                     clientSettings,
        final ConnectionCallbacks                connectedListener,
        final OnConnectionFailedListener           connectionFailedListener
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
        // Must equal the descriptor passed to queryLocalInterface and to the proxy below, because
        // both name the same remote interface.
        return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    }
    
    @Override
    public final String getStartServiceAction()
    {
        return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
    }
    
    @Override
    public final boolean getUseDynamicLookup()
    {
        return true;
    }
    
    @Override
    public final int getMinApkVersion()
    {
        return 17895000;
    }
    
    @Override
    public final IInterface createServiceInterface(final IBinder iBinder)
    {
        ModuleInstallProxy proxy;
        // A null binder yields a null service interface rather than a proxy.
        if (iBinder == null) {
            proxy = null;
        } else {
            // A local interface that is already a ModuleInstallProxy is reused. Any other result,
            // including null for a remote binder, gets a new proxy that wraps the binder.
            IInterface local = iBinder.queryLocalInterface("com.google.android.gms.common.moduleinstall.internal.IModuleInstallService");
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

/*
 * Binder proxy for the module install service that only passes the binder and descriptor to
 * BaseProxy.
 */
package app.moduleinstall;

import android.os.IBinder;

import ipc.BaseProxy;

public final class ModuleInstallProxy extends BaseProxy
{
    public ModuleInstallProxy(final IBinder iBinder,
                              final String  descriptor)
    {
        super(iBinder, descriptor);
    }
}

/*
 * Task that asks the remote asset module service to cancel downloads for a list of module names.
 * execute wraps each name in its own Bundle under "module_name". It sends that list with the
 * manager's package name and an options bundle. A CancelDownloadsCallback built from the manager
 * and callback receives the reply.
 */
package assetpack;

import android.os.Bundle;
import android.os.RemoteException;

import internal.IAssetModuleService;
import internal.ServiceCallTask;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CancelDownloadsTask extends ServiceCallTask {
  public final AssetPackManager manager;
  public final List moduleNames;
  public final TaskCompletionSource callback;

  public CancelDownloadsTask(
      AssetPackManager manager,
      TaskCompletionSource completionSource,
      List moduleNames,
      TaskCompletionSource callback) {
    super(completionSource);
    this.manager = manager;
    this.moduleNames = moduleNames;
    this.callback = callback;
  }

  @Override
  public final void execute() {
    AssetPackManager manager = this.manager;
    Collection moduleNames = this.moduleNames;

    // There is one Bundle per name, kept in list order; an empty list sends an empty list.
    ArrayList bundles = new ArrayList(moduleNames.size());

    for (String moduleName : (Collection<String>) moduleNames) {
      Bundle moduleNameBundle = new Bundle();
      moduleNameBundle.putString("module_name", moduleName);
      bundles.add(moduleNameBundle);
    }

    // manager.serviceProvider.service must be connected before execute runs, because it is cast
    // and called with no null check.
    try {
      ((IAssetModuleService) manager.serviceProvider.service)
          .cancelDownloads(manager.packageName, bundles, AssetPackManager.createOptionsBundle(),
              new CancelDownloadsCallback(manager, callback));
    } catch (RemoteException e) {
      // The RemoteException is logged with the module names and swallowed, and callback is not
      // touched on this path.
      AssetPackManager.LOGGER.errorWithCause(e, "cancelDownloads(%s)", moduleNames);
    }
  }
}

/*
 * Task that sends a map of packs to the remote asset module service's syncPacks. execute converts
 * the map with AssetPackManager.createPacksBundle and passes a SyncPacksCallback built from the
 * manager and callback. If the binder call throws, callback fails with the exception wrapped in a
 * RuntimeException.
 */
package assetpack;

import android.os.Bundle;
import android.os.RemoteException;

import internal.IAssetModuleService;
import internal.ServiceCallTask;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public final class SyncPacksTask extends ServiceCallTask {
  public final AssetPackManager manager;
  public final Map packs;
  public final TaskCompletionSource callback;

  public SyncPacksTask(
      AssetPackManager manager,
      TaskCompletionSource completionSource,
      HashMap packs,
      TaskCompletionSource callback) {
    super(completionSource);
    this.manager = manager;
    this.packs = packs;
    this.callback = callback;
  }

  @Override
  public final void execute() {
    TaskCompletionSource callback = this.callback;
    AssetPackManager manager = this.manager;

    try {
      IAssetModuleService service = (IAssetModuleService) manager.serviceProvider.service;
      String packageName = manager.packageName;
      Map packs = this.packs;
      // Unlike the notify tasks, this call carries no separate options bundle; the pack bundle is
      // the whole payload.
      Bundle packsBundle = AssetPackManager.createPacksBundle(packs);
      service.syncPacks(packageName, packsBundle, new SyncPacksCallback(manager, callback));
    } catch (RemoteException e) {
      AssetPackManager.LOGGER.errorWithCause(e, "syncPacks");
      // Failing callback makes its Task fail instead of staying pending when the binder call
      // throws.
      callback.setException(new RuntimeException(e));
    }
  }
}

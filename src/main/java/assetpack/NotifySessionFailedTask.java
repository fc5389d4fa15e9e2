/*
 * Task that tells the remote asset module service a session failed. It sends only the session id
 * in a Bundle, along with the package name and an options bundle. A ChatSupportState built from
 * the manager and callback handles the reply.
 */
package assetpack;

import android.os.Bundle;
import android.os.RemoteException;

import internal.IAssetModuleService;
import internal.ServiceCallTask;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class NotifySessionFailedTask extends ServiceCallTask {
  public final AssetPackManager manager;
  public final int sessionId;
  public final TaskCompletionSource callback;

  public NotifySessionFailedTask(
      AssetPackManager manager,
      TaskCompletionSource completionSource,
      int sessionId,
      TaskCompletionSource callback) {
    super(completionSource);
    this.manager = manager;
    this.sessionId = sessionId;
    this.callback = callback;
  }

  @Override
  public final void execute() {
    AssetPackManager manager = this.manager;

    try {
      // The service is cast and called with no null check, so it must be connected before execute
      // runs.
      IAssetModuleService service = (IAssetModuleService) manager.serviceProvider.service;
      String packageName = manager.packageName;
      int sessionId = this.sessionId;

      Bundle args = new Bundle();
      args.putInt("session_id", sessionId);

      Bundle detailsBundle = AssetPackManager.createOptionsBundle();
      service.notifySessionFailed(packageName, args, detailsBundle,
          new ChatSupportState(manager, callback));
    } catch (RemoteException e) {
      // Only a log entry is written when the binder call fails, and callback is not completed
      // here.
      AssetPackManager.LOGGER.errorWithCause(e, "notifySessionFailed");
    }
  }
}

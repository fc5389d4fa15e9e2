/*
 * Task that reports to the remote asset module service that a module finished within a session.
 * execute sends only the session id and module name in a Bundle, together with the package name
 * and an options bundle. The reply goes to a NotifyModuleCompletedCallback that also receives the
 * session id, module name and chunkNumber.
 */
package assetpack;

import android.os.Bundle;
import android.os.RemoteException;

import internal.IAssetModuleService;
import internal.ServiceCallTask;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class NotifyModuleCompletedTask extends ServiceCallTask {
  public final AssetPackManager manager;
  public final int sessionId;
  public final String moduleName;
  public final TaskCompletionSource callback;
  /**
   * chunkNumber is never sent to the service; it is only handed to the callback.
   */
  public final int chunkNumber;

  /**
   * Unlike the chunk tasks, callback comes before chunkNumber here, so callers must keep this
   * argument order.
   */
  public NotifyModuleCompletedTask(
      AssetPackManager manager,
      TaskCompletionSource completionSource,
      int sessionId,
      String moduleName,
      TaskCompletionSource callback,
      int chunkNumber) {
    super(completionSource);
    this.manager = manager;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.callback = callback;
    this.chunkNumber = chunkNumber;
  }

  @Override
  public final void execute() {
    try {
      AssetPackManager manager = this.manager;
      IAssetModuleService service = (IAssetModuleService) manager.serviceProvider.service;
      String packageName = manager.packageName;
      int sessionId = this.sessionId;
      String moduleName = this.moduleName;

      Bundle b = new Bundle();
      b.putInt("session_id", sessionId);
      b.putString("module_name", moduleName);

      Bundle eventBundle = AssetPackManager.createOptionsBundle();
      // The callback is built from the fields instead of the locals; the values are the same
      // because the fields are final.
      service.notifyModuleCompleted(packageName, b, eventBundle,
          new NotifyModuleCompletedCallback(this.manager, callback, this.sessionId, this.moduleName,
              chunkNumber));
    } catch (RemoteException e) {
      // The failure is logged and swallowed, so callback is left pending.
      AssetPackManager.LOGGER.errorWithCause(e, "notifyModuleCompleted");
    }
  }
}

/*
 * Task that tells the remote asset module service that one chunk of a slice has been transferred.
 * execute copies session id, module name, slice id and chunk number into a Bundle. It sends them
 * with the manager's package name and an options bundle. A NotifyChunkTransferredCallback carrying
 * the manager and callback receives the reply.
 */
package assetpack;

import android.os.Bundle;
import android.os.RemoteException;

import internal.IAssetModuleService;
import internal.ServiceCallTask;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class NotifyChunkTransferredTask extends ServiceCallTask {
  public final AssetPackManager manager;
  public final int sessionId;
  public final String moduleName;
  public final String sliceId;
  public final int chunkNumber;
  public final TaskCompletionSource callback;

  public NotifyChunkTransferredTask(
      AssetPackManager manager,
      TaskCompletionSource completionSource,
      int sessionId,
      String moduleName,
      String sliceId,
      int chunkNumber,
      TaskCompletionSource callback) {
    super(completionSource);
    this.manager = manager;
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.sliceId = sliceId;
    this.chunkNumber = chunkNumber;
    this.callback = callback;
  }

  @Override
  public final void execute() {
    AssetPackManager manager = this.manager;

    try {
      // The service is read when execute runs, not at construction, so the manager's service must
      // be connected by then.
      IAssetModuleService service = (IAssetModuleService) manager.serviceProvider.service;
      String packageName = manager.packageName;
      int sessionId = this.sessionId;
      String moduleName = this.moduleName;
      String sliceId = this.sliceId;
      int chunkNumber = this.chunkNumber;

      // The keys and types are the same as in GetChunkFileDescriptorTask, so both calls address a
      // chunk the same way.
      Bundle args = new Bundle();
      args.putInt("session_id", sessionId);
      args.putString("module_name", moduleName);
      args.putString("slice_id", sliceId);
      args.putInt("chunk_number", chunkNumber);

      Bundle detailsBundle = AssetPackManager.createOptionsBundle();
      service.notifyChunkTransferred(packageName, args, detailsBundle,
          new NotifyChunkTransferredCallback(manager, callback));
    } catch (RemoteException e) {
      // The RemoteException is logged with its cause and swallowed, and callback is not completed
      // on this path.
      AssetPackManager.LOGGER.errorWithCause(e, "notifyChunkTransferred");
    }
  }
}

/*
 * Task that asks the remote asset module service for a file descriptor of one chunk. The chunk is
 * identified by session id, module name, slice id and chunk number. execute packs these into a
 * Bundle, adds the options bundle and passes a GetChunkFileDescriptorCallback built from the
 * manager and callback. If the binder call throws, callback fails with the RemoteException wrapped
 * in a RuntimeException.
 */
package assetpack;

import android.os.Bundle;
import android.os.RemoteException;

import internal.IAssetModuleService;
import internal.ServiceCallTask;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetChunkFileDescriptorTask extends ServiceCallTask {
  public final AssetPackManager manager;
  public final int sessionId;
  public final String moduleName;
  public final String sliceId;
  public final int chunkNumber;
  public final TaskCompletionSource callback;

  public GetChunkFileDescriptorTask(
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
    TaskCompletionSource callback = this.callback;
    int chunkNumber = this.chunkNumber;
    String sliceId = this.sliceId;
    String moduleName = this.moduleName;
    int sessionId = this.sessionId;
    AssetPackManager manager = this.manager;

    try {
      IAssetModuleService service = (IAssetModuleService) manager.serviceProvider.service;
      String packageName = manager.packageName;

      // session_id and chunk_number are stored with putInt and must be read back as ints;
      // module_name and slice_id are strings.
      Bundle args = new Bundle();
      args.putInt("session_id", sessionId);
      args.putString("module_name", moduleName);
      args.putString("slice_id", sliceId);
      args.putInt("chunk_number", chunkNumber);

      Bundle detailsBundle = AssetPackManager.createOptionsBundle();
      service.getChunkFileDescriptor(packageName, args, detailsBundle,
          new GetChunkFileDescriptorCallback(manager, callback));
    } catch (RemoteException e) {
      // The logger gets the four request values for the message but not the exception itself; the
      // cause travels only inside the exception set on callback.
      AssetPackManager.LOGGER.error("getChunkFileDescriptor(%s, %s, %d, session=%d)", moduleName,
          sliceId, chunkNumber, sessionId);
      // Failing callback completes its Task with the error, so a waiter does not hang on a reply
      // that will not come. This throws if the Task was already completed.
      callback.setException(new RuntimeException(e));
    }
  }
}

package assetpack;

import com.google.android.gms.tasks.TaskCompletionSource;

import internal.AssetModuleServiceCallback;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the answer to syncPacks, which completes the task with the answer bundle.
 */
public final class SyncPacksCallback extends AssetModuleServiceCallback {

    public final AssetPackManager manager;

    public SyncPacksCallback(AssetPackManager manager, TaskCompletionSource completion) {
        super(completion);
        this.manager = manager;
    }
}

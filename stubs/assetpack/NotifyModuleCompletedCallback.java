package assetpack;

import com.google.android.gms.tasks.TaskCompletionSource;

import internal.AssetModuleServiceCallback;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the answer to notifyModuleCompleted, for one module of one session.
 */
public final class NotifyModuleCompletedCallback extends AssetModuleServiceCallback {

    public final AssetPackManager manager;
    public final int sessionId;
    public final String moduleName;
    public final int chunkNumber;

    public NotifyModuleCompletedCallback(AssetPackManager manager, TaskCompletionSource completion,
                                         int sessionId, String moduleName, int chunkNumber) {
        super(completion);
        this.manager = manager;
        this.sessionId = sessionId;
        this.moduleName = moduleName;
        this.chunkNumber = chunkNumber;
    }
}

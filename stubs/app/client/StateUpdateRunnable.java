package app.client;

import com.google.android.play.core.assetpacks.AssetPackState;

import assetpacks.PackManager;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the task posted to the manager's handler that hands a new pack state to its listeners (kind 2).
 */
public final class StateUpdateRunnable implements Runnable {

    public final int kind;
    public final PackManager manager;
    public final AssetPackState state;

    public StateUpdateRunnable(int kind, PackManager manager, AssetPackState state) {
        this.kind = kind;
        this.manager = manager;
        this.state = state;
    }

    @Override
    public void run() {
        manager.notifyListeners(state);
    }
}

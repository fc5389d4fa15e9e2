/*
 * Runnable with two branches chosen by type. Type 0 replays lifecycle callbacks up to a recorded
 * state. Any other type runs a module-install operation on a pack store and, if it returns true,
 * posts a state update and notifies listeners. The constructor sets type 1, so it takes the pack
 * branch.
 */
package app.client;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.play.core.assetpacks.AssetPackState;

import app.moduleinstall.ModuleInstallOperation;
import assetpacks.PackManager;
import assetpacks.PackState;
import assetpack.PackStore;
import assetpacks.StateNotifier;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object extra;
    public final Object payload;

    public TaskRunnable(PackManager packManager, Bundle bundle, PackState packState) {
        this.type = 1;
        this.target = packManager;
        this.extra = bundle;
        this.payload = packState;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LifecycleState lifecycleState = (LifecycleState) this.payload;
                // Each callback fires once the recorded state reaches its level, in order; for
                // example, state 3 calls onCreate, onStart and onResume. onCreate receives the
                // saved bundle stored under the extra key, or null.
                if (lifecycleState.state > 0) {
                    Bundle savedState = lifecycleState.savedState;
                    ((LifecycleCallback) this.target).onCreate(
                            savedState != null ? savedState.getBundle((String) this.extra) : null);
                }
                if (lifecycleState.state >= 2) {
                    ((LifecycleCallback) this.target).onStart();
                }
                if (lifecycleState.state >= 3) {
                    ((LifecycleCallback) this.target).onResume();
                }
                if (lifecycleState.state >= 4) {
                    ((LifecycleCallback) this.target).onStop();
                }
                if (lifecycleState.state >= 5) {
                    ((LifecycleCallback) this.target).getClass();
                    return;
                }
                return;
            default:
                PackManager packManager = (PackManager) this.target;
                Bundle bundle = (Bundle) this.extra;
                AssetPackState packState = (AssetPackState) this.payload;
                PackStore packStore = packManager.packStore;
                packStore.getClass();
                // The operation's result is cast to Boolean; false stops here without posting an
                // update or notifying.
                if (!(Boolean) packStore.execute(new ModuleInstallOperation(packStore, bundle))) {
                    return;
                }
                // The state update is posted to the manager's handler, while the notifier is
                // called immediately on the current thread.
                packManager.handler.post(new StateUpdateRunnable(2, packManager, packState));
                ((StateNotifier) packManager.notifierProvider.get()).notifyChanged();
                return;
        }
    }
}

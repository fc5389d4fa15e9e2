/*
 * Adapts a Runnable to FutureCallback: the task runs on success and the result is ignored. A
 * failure is dropped without running it.
 */
package app.core2;

import app.bridge.BridgeRunnable;
import androidx.camera.core.impl.utils.futures.FutureCallback;

public final class RunnableCallback implements FutureCallback {

    public final Runnable task;

    public RunnableCallback(BridgeRunnable bridgeRunnable) {
        this.task = bridgeRunnable;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.task.run();
    }

    @Override
    public final void onFailure(Throwable error) {
    }
}

/*
 * Bridges a still capture to a future. When a completer is attached, it wraps the completer in a
 * capture callback and registers that callback on the config builder.
 */
package app.bridge;

import androidx.camera.core.impl.CaptureConfig;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class StillCaptureSubmitter implements CallbackToFutureAdapter.Resolver {

    public final ValueHolder.Pipeline captureCallback;
    public final CaptureConfig.Builder stateCallback;

    public StillCaptureSubmitter(ValueHolder.Pipeline captureCallback, CaptureConfig.Builder stateCallback) {
        this.captureCallback = captureCallback;
        this.stateCallback = stateCallback;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer captureConfigs) {
        ValueHolder.Pipeline pipeline = captureCallback;
        // getClass() only dereferences the pipeline, so a null pipeline fails here with
        // NullPointerException.
        pipeline.getClass();
        CompleterCaptureCallback callback = new CompleterCaptureCallback(captureConfigs);
        stateCallback.addCameraCaptureCallback(callback);
        // The returned string serves as the future's label.
        return "submitStillCapture";
    }
}

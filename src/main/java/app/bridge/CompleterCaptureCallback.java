/*
 * Bridges camera capture callbacks to a CallbackToFutureAdapter completer, so the completer's
 * future finishes when the capture does. Only the first outcome counts, because a completer
 * ignores further set calls once its future is done.
 */
package app.bridge;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Resolves the completer of a submitted still capture: with null once the capture completes, with
 * an ImageCaptureException when it fails or is cancelled.
 */
public final class CompleterCaptureCallback extends CameraCaptureCallback {

    public final CallbackToFutureAdapter.Completer completer;

    public CompleterCaptureCallback(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public void onCaptureCompleted(int captureConfigId, CameraCaptureResult result) {
        // The capture result itself is dropped; the future only signals that the capture finished.
        completer.set(null);
    }

    @Override
    public void onCaptureFailed(int captureConfigId, CameraCaptureFailure failure) {
        // Reports ERROR_CAPTURE_FAILED with the camera's failure reason in the message. No cause
        // exception is attached.
        completer.setException(new ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED,
                "Capture request failed with reason " + failure.getReason(), null));
    }

    @Override
    public void onCaptureCancelled(int captureConfigId) {
        // A cancelled capture is reported as ERROR_CAMERA_CLOSED, so callers see it as the camera
        // going away rather than as a failed capture.
        completer.setException(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED,
                "Capture request is cancelled because camera is closed", null));
    }
}

/*
 * Releases a capture session taken from the camera's closing set and closes a surface. onComplete
 * runs once both the release future and the surface's termination future have finished.
 */
package app.bridge;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImmediateSurface;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.camera.core.impl.utils.futures.Futures;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import java.util.Arrays;
import java.util.HashSet;

public final class ReleaseSessionTask implements Runnable {

    public final CameraImpl captureProcessor;
    public final CaptureSession captureSession;
    public final DeferrableSurface cameraState;
    public final Runnable onComplete;

    public ReleaseSessionTask(CameraImpl processor, CaptureSession captureSession, ImmediateSurface cameraState, AfterReleaseTask onComplete) {
        this.captureProcessor = processor;
        this.captureSession = captureSession;
        this.cameraState = cameraState;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        CameraImpl captureProcessor2 = captureProcessor;
        HashSet hashSet = captureProcessor2.closingSessions;
        CaptureSession cameraCaptureSessionImpl2 = captureSession;
        // The session is removed from closingSessions before its release starts.
        hashSet.remove(cameraCaptureSessionImpl2);

        ListenableFuture releaseResult = captureProcessor2.releaseSession(cameraCaptureSessionImpl2);
        DeferrableSurface cameraInternal = cameraState;
        cameraInternal.close();
        // successfulAsList completes when both futures finish, whether they succeed or fail, so
        // onComplete runs even if the release fails. The termination future is wrapped so that
        // cancelling the combined future does not cancel it. The direct executor runs onComplete
        // on the thread that completes the combined future.
        Futures.successfulAsList(Arrays.asList(new ListenableFuture<?>[]{releaseResult, Futures.nonCancellationPropagating(cameraInternal.getTerminationFuture())})).addListener(onComplete, CameraXExecutors.directExecutor());
    }
}

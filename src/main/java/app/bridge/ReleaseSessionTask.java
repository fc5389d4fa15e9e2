package app.bridge;

import cameracore.FixedSurface;
import cameracore.ManagedSurface;

import concurrent.PendingResult;

import futures.FutureHelpers;

import util.KeyEventUtils;

import java.util.Arrays;
import java.util.HashSet;

public final class ReleaseSessionTask implements Runnable {

    public final CameraImpl captureProcessor;
    public final CaptureSession captureSession;
    public final ManagedSurface cameraState;
    public final Runnable onComplete;

    public ReleaseSessionTask(CameraImpl processor, CaptureSession captureSession, FixedSurface cameraState, AfterReleaseTask onComplete) {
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
        // The session leaves the closing set before its release is requested.
        hashSet.remove(cameraCaptureSessionImpl2);

        PendingResult releaseResult = captureProcessor2.releaseSession(cameraCaptureSessionImpl2);
        ManagedSurface cameraInternal = cameraState;
        // The surface is closed only after the release has been requested.
        cameraInternal.close();
        // onComplete runs on KeyEventUtils.executor() once the combined result of the release and
        // the surface termination completes.
        FutureHelpers.combine(Arrays.asList(new PendingResult[]{releaseResult, FutureHelpers.detach(cameraInternal.termination)})).addListener(onComplete, KeyEventUtils.executor());
    }
}

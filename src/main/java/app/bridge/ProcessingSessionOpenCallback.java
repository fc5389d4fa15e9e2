/*
 * Handles the outcome of opening a processing session. On failure it logs the error, then closes
 * and resets the session. On success the value is a Void and is ignored.
 */
package app.bridge;

import androidx.camera.core.impl.utils.futures.FutureCallback;

import androidx.camera.core.Logger;

public final class ProcessingSessionOpenCallback implements FutureCallback {

    public final ProcessingSession session;

    public ProcessingSessionOpenCallback(ProcessingSession session) {
        this.session = session;
    }

    @Override
    public void onFailure(Throwable th) {
        Logger.e("ProcessingCaptureSession", "open session failed ", th);
        ProcessingSession processingSession = session;
        processingSession.close();
        processingSession.reset();
    }

    @Override
    public void onSuccess(Object obj) {
        Void voidR = (Void) obj;
    }
}

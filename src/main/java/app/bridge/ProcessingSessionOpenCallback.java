package app.bridge;

import futures.ResultCallback;

import logging.Logger;

public final class ProcessingSessionOpenCallback implements ResultCallback {

    public final ProcessingSession session;

    public ProcessingSessionOpenCallback(ProcessingSession session) {
        this.session = session;
    }

    @Override
    public void onFailure(Throwable th) {
        Logger.error("ProcessingCaptureSession", "open session failed ", th);
        ProcessingSession processingSession = session;
        // On open failure the session is closed first, then reset.
        processingSession.close();
        processingSession.reset();
    }

    @Override
    public void onSuccess(Object obj) {
        // The success result is cast to Void and nothing is done with it.
        Void voidR = (Void) obj;
    }
}

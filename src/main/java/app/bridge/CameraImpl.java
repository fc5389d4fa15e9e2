package app.bridge;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;

/**
 * The camera's capture-session bookkeeping as ReleaseSessionTask uses it: the sessions that are
 * being closed, and releasing one of them.
 */
public abstract class CameraImpl {

    /** Sessions opened only to be configured and closed again. */
    public final HashSet<CaptureSession> closingSessions = new HashSet<>();

    /**
     * Releases the session; the future completes once it is released.
     */
    public abstract ListenableFuture<Void> releaseSession(CaptureSession session);
}

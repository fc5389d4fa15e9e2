/*
 * Critical section that has the uploader's work scheduler run the transport context again with the
 * attempt count raised by one, so attempt 0 is rescheduled as attempt 1. The guard calls it on the
 * retry path when no network is connected, and it returns null.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class RetryUploadAction implements SynchronizationGuard.CriticalSection {

    public final EventUploader owner;

    public final int attempt;

    public final TransportContext event;

    public RetryUploadAction(EventUploader owner, TransportContext event, int attempt) {
        this.owner = owner;
        this.event = event;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        WorkScheduler failureHandler = owner.workScheduler;
        failureHandler.schedule(event, attempt + 1);
        return null;
    }
}

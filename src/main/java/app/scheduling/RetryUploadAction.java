package app.scheduling;

import app.core.AssetPackManager;
import app.sync.Guard;

/**
 * Schedules the next retry from inside the guard's critical section.
 */
public final class RetryUploadAction implements Guard.CriticalSection {

    public final EventUploader owner;

    public final int attempt;

    public final AssetPackManager event;

    public RetryUploadAction(EventUploader owner, AssetPackManager event, int attempt) {
        this.owner = owner;
        this.event = event;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        WorkScheduler failureHandler = owner.workScheduler;
        // Uses attempt + 1, so each retry carries a higher count. It returns null because there is
        // no result.
        failureHandler.schedule(event, attempt + 1);
        return null;
    }
}

/*
 * Critical section that stores the next upload time for a transport context in the event store,
 * computed as the owner's current clock time plus a fixed delay.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.TransportContext;
import app.store.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ScheduleAction implements SynchronizationGuard.CriticalSection {

    public final EventUploader owner;

    public final long delayMillis;

    public final TransportContext event;

    public ScheduleAction(EventUploader owner, TransportContext event, long delayMillis) {
        this.owner = owner;
        this.event = event;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object execute() {
        EventUploader owner = this.owner;
        // The time is read when execute runs, not at construction. For example, a clock of 2000
        // with a delay of 30000 stores 32000.
        long millis = owner.clock.getTime() + this.delayMillis;
        EventStore repository = owner.eventStore;
        repository.scheduleNext(
                millis,
                event);
        return null;
    }
}

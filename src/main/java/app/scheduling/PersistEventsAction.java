/*
 * Critical section that persists a batch of events to the uploader's store and then schedules the
 * transport context's next upload at the current clock time plus the given delay.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.TransportContext;
import app.store.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class PersistEventsAction implements SynchronizationGuard.CriticalSection {

    public final EventUploader owner;

    public final Iterable events;

    public final TransportContext event;

    public final long delayMillis;

    public PersistEventsAction(
            EventUploader owner,
            Iterable events,
            TransportContext event,
            long delayMillis) {
        this.owner = owner;
        this.events = events;
        this.event = event;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object execute() {
        EventUploader owner = this.owner;
        EventStore repository = owner.eventStore;
        Iterable events = this.events;
        repository.persist(events);
        // Runs after persist, in the same critical section. For example, a clock of 10000 and a
        // delay of 5000 schedules at 15000.
        repository.scheduleNext(
                owner.clock.getTime() + this.delayMillis,
                this.event);
        return null;
    }
}

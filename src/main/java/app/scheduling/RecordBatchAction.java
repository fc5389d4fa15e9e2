/*
 * Critical section that records a batch of events in the owner's event store. Both fields are
 * typed Object and cast in execute, so the owner must be an EventUploader and the events an
 * Iterable, or execute throws ClassCastException.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.onesignal.TaskHooks;

public final class RecordBatchAction implements SynchronizationGuard.CriticalSection, TaskHooks.Task {

    public final Object owner;

    public final Object events;

    public RecordBatchAction(Object owner, Object events) {
        this.owner = owner;
        this.events = events;
    }

    @Override
    public Object execute() {
        EventUploader owner = (EventUploader) this.owner;
        Iterable events = (Iterable) this.events;
        owner.eventStore.record(events);
        return null;
    }
}

/*
 * Runs one operation, chosen by kind, inside a SynchronizationGuard critical section on an event
 * store. Only kind 5 is handled: it casts target to EventStore and returns the result of cleanUp.
 * Any other kind throws an IllegalStateException that names the kind.
 */
package app.bridge;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.store.EventStore;

/**
 * A critical section over an event store; kind 5 is the store's clean-up, which returns how many
 * events it dropped.
 */
public final class PackMetadata implements SynchronizationGuard.CriticalSection {

    public final int kind;
    public final Object target;

    public PackMetadata(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object execute() {
        if (kind == 5) {
            return ((EventStore) target).cleanUp();
        }
        throw new IllegalStateException("Unknown critical section kind " + kind);
    }
}

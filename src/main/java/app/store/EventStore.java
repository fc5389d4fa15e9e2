package app.store;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

/**
 * Persistent queue of events waiting for upload, per transport context.
 */
public interface EventStore {

    /**
     * The next events of the context to upload.
     */
    Iterable<PersistedEvent> loadBatch(TransportContext context);

    /**
     * Keeps events whose upload failed so they are sent again later.
     */
    void persist(Iterable events);

    /**
     * Removes events that were uploaded.
     */
    void record(Iterable events);

    /**
     * Records the absolute time (ms) before which the context is not uploaded again.
     */
    void scheduleNext(long timeMillis, TransportContext context);

    /**
     * Drops expired events; returns how many were removed.
     */
    int cleanUp();
}

/*
 * upload drains a transport context's store one batch at a time. Each batch is loaded inside
 * guard's critical section, sent to the backend named by the context, and its outcome handled
 * before the next load. A transient error persists the batch with the wait gathered so far, asks
 * workScheduler to run again with attempt + 1, and returns at once. Any other outcome records the
 * batch. Once the store yields an empty batch, a final critical section schedules the next upload
 * with the longest wait any OK response asked for.
 */
package app.scheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.store.EventStore;

/**
 * Sends the stored events of a transport context to its backend, batch by batch, and records the
 * outcome: sent events are removed, a transient failure keeps them and schedules a retry with the
 * next attempt number, dropped invalid events are counted per log source.
 */
public final class EventUploader {

    public final Context context;
    public final BackendRegistry backendRegistry;
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;
    /**
     * All store and metrics work in upload goes through this guard's runCriticalSection.
     */
    public final SynchronizationGuard guard;
    public final Clock clock;
    public final ClientHealthMetricsStore metrics;

    public EventUploader(Context context, BackendRegistry backendRegistry, EventStore eventStore,
                         WorkScheduler workScheduler, SynchronizationGuard guard, Clock clock,
                         ClientHealthMetricsStore metrics) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.guard = guard;
        this.clock = clock;
        this.metrics = metrics;
    }

    public void upload(TransportContext event, int attempt) {
        // Looked up once; a missing backend turns every batch into a fatal error, so batches are
        // recorded without being sent.
        TransportBackend backend = backendRegistry.get(event.getBackendName());
        long nextRequestMillis = 0L;
        // The loop exits only on an empty batch or a transient error.
        while (true) {
            Iterable<PersistedEvent> batch = guard.runCriticalSection(() -> eventStore.loadBatch(event));
            if (!batch.iterator().hasNext()) {
                break;
            }
            BackendResponse response;
            if (backend == null) {
                // Without a backend the events can never be sent.
                response = BackendResponse.fatalError();
            } else {
                List<EventInternal> events = new ArrayList<>();
                for (PersistedEvent persisted : batch) {
                    events.add(persisted.getEvent());
                }
                // Every batch carries the context's extras alongside its events.
                response = backend.send(BackendRequest.builder().setEvents(events).setExtras(event.getExtras()).build());
            }
            if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
                guard.runCriticalSection(new PersistEventsAction(this, batch, event, nextRequestMillis));
                workScheduler.schedule(event, attempt + 1);
                // Returning here skips the final ScheduleAction; the retry scheduled above is the
                // only scheduling on this path.
                return;
            }
            guard.runCriticalSection(new RecordBatchAction(this, batch));
            if (response.getStatus() == BackendResponse.Status.OK) {
                // Keeps the longest wait: OK responses asking for 0, 5000 and 2000 ms leave 5000.
                nextRequestMillis = Math.max(nextRequestMillis, response.getNextRequestWaitMillis());
            } else if (response.getStatus() == BackendResponse.Status.INVALID_PAYLOAD) {
                // Counts dropped events per transport name: sources a, a, b give {a=2, b=1}.
                HashMap<String, Integer> dropCounts = new HashMap<>();
                for (PersistedEvent persisted : batch) {
                    String source = persisted.getEvent().getTransportName();
                    Integer count = dropCounts.get(source);
                    dropCounts.put(source, count == null ? 1 : count + 1);
                }
                guard.runCriticalSection(new LogDroppedEventsAction(this, dropCounts));
            }
        }
        guard.runCriticalSection(new ScheduleAction(this, event, nextRequestMillis));
    }
}

/*
 * Critical section that reports dropped-event counts to the uploader's metrics, one call per map
 * entry, tagging every entry with the invalid-payload reason. It returns null because it only has
 * side effects.
 */
package app.scheduling;

import java.util.HashMap;
import java.util.Map;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class LogDroppedEventsAction implements SynchronizationGuard.CriticalSection {

    public final EventUploader owner;

    public final Map<String, Integer> dropCounts;

    public LogDroppedEventsAction(
            EventUploader owner,
            HashMap<String, Integer> dropCounts) {
        this.owner = owner;
        // The map is kept by reference, so entries added after construction are reported when
        // execute runs.
        this.dropCounts = dropCounts;
    }

    @Override
    public Object execute() {
        EventUploader owner = this.owner;
        for (Map.Entry<String, Integer> entry : this.dropCounts.entrySet()) {
            // The count is unboxed here, so a null map value throws.
            int count = entry.getValue();
            LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
            owner.metrics.recordLogEventDropped(count, reason, entry.getKey());
        }
        return null;
    }
}

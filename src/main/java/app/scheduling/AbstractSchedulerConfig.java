/*
 * Subclasses supply a clock and a map from each priority to its entry, and readers take each
 * priority's delays and flags from that ConfigEntry. A priority missing from the map has no
 * policy, so getValues().get returns null for it. Every accessor is abstract, so the values come
 * only from a subclass.
 */
package app.scheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;
import java.util.Set;

/**
 * Upload scheduling policy: for each priority, the base delay between uploads, the longest delay
 * allowed, and the conditions a scheduled upload waits for.
 */
public abstract class AbstractSchedulerConfig {

    public abstract Clock getClock();

    public abstract Map<Priority, ConfigEntry> getValues();

    /**
     * Conditions a scheduled upload job waits for.
     */
    public enum Flag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }

    /**
     * The policy of one priority.
     */
    public abstract static class ConfigEntry {

        public abstract long getDelta();

        public abstract long getMaxAllowedDelay();

        public abstract Set<Flag> getFlags();
    }
}

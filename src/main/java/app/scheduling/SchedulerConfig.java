/*
 * Value holder that pairs a clock with a per-priority map of config entries and rejects null for
 * either one in the constructor. equals works through the abstract type's getters, so it matches
 * any AbstractSchedulerConfig with an equal clock and map, and hashCode mixes the hashes of both
 * fields.
 */
package app.scheduling;

import java.util.Map;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.Priority;

public final class SchedulerConfig extends AbstractSchedulerConfig {
    public final Clock clock;
    public final Map<Priority, AbstractSchedulerConfig.ConfigEntry> values;

    public SchedulerConfig(Clock clock, Map<Priority, AbstractSchedulerConfig.ConfigEntry> values) {
        // Each null check names the missing field in its exception message.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        // The map is kept by reference, so later changes by the caller show up through getValues,
        // equals and hashCode.
        this.values = values;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public Map<Priority, AbstractSchedulerConfig.ConfigEntry> getValues() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractSchedulerConfig) {
            AbstractSchedulerConfig that = (AbstractSchedulerConfig) o;
            return this.clock.equals(that.getClock())
                    && this.values.equals(that.getValues());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same mixing as ConfigValue: start at 1, multiply by 1000003, xor in the clock
        // hash, then repeat with the map hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= clock.hashCode();
        h$ *= 1000003;
        h$ ^= values.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "SchedulerConfig{"
                + "clock=" + clock + ", "
                + "values=" + values
                + "}";
    }
}

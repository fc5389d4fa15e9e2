/*
 * Value type for one scheduler configuration entry, holding a delay delta, a maximum allowed delay
 * and a set of flags in final fields. Equality and hashing cover all three, and equals accepts any
 * ConfigEntry, so it matches other implementations with the same values.
 */
package app.scheduling;

import java.util.Set;

public final class ConfigValue extends AbstractSchedulerConfig.ConfigEntry {
    public final Set<AbstractSchedulerConfig.Flag> flags;
    public final long delta;
    public final long maxAllowedDelay;

    public ConfigValue(
            long delta,
            long maxAllowedDelay,
            Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        // The set is stored by reference, so later changes by the caller show up in getFlags,
        // equals and hashCode.
        this.flags = flags;
    }

    @Override
    public long getDelta() {
        return delta;
    }

    @Override
    public Set<AbstractSchedulerConfig.Flag> getFlags() {
        return flags;
    }

    @Override
    public long getMaxAllowedDelay() {
        return maxAllowedDelay;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the abstract type's getters rather than fields, so any ConfigEntry with
        // equal delta, delay and flags counts as equal.
        if (o instanceof AbstractSchedulerConfig.ConfigEntry) {
            AbstractSchedulerConfig.ConfigEntry that = (AbstractSchedulerConfig.ConfigEntry) o;
            return this.delta == that.getDelta()
                    && this.maxAllowedDelay == that.getMaxAllowedDelay()
                    && this.flags.equals(that.getFlags());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by xoring its high and low halves, and multiplies by 1000003
        // before each field. For example, starting from 1 gives 1000003, and xoring a delta of 1
        // gives 1000002.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (int) ((delta >>> 32) ^ delta);
        h$ *= 1000003;
        h$ ^= (int) ((maxAllowedDelay >>> 32) ^ maxAllowedDelay);
        h$ *= 1000003;
        h$ ^= flags.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "ConfigValue{"
                + "delta=" + delta + ", "
                + "maxAllowedDelay=" + maxAllowedDelay + ", "
                + "flags=" + flags
                + "}";
    }
}

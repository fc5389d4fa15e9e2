/*
 * Immutable logging options: a library name, an enable flag and an event type. They are exposed
 * through the Metadata getters getLabel, isEnabled and getCount. Equality and hashing both use
 * those three values, and toString labels each one.
 */
package app.codec2;

import dordevik.analytics.h_2;

public final class LoggingOptions extends Metadata {

    public final String libraryName;

    public final boolean enableFirelog;

    public final int firelogEventType;

    public LoggingOptions(
            String libraryName, 
            boolean enableFirelog, 
            int firelogEventType
        ) {

        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;

    }

    @Override
    public final String getLabel() {
        return libraryName;
    }

    @Override
    public final boolean isEnabled() {
        return enableFirelog;
    }

    @Override
    public final int getCount() {
        return firelogEventType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Metadata, not only LoggingOptions, can compare equal, because the other side is read
        // through its getters. libraryName must be non-null, or this throws NullPointerException.
        if (o instanceof Metadata) {
            Metadata that = (Metadata) o;
            return this.libraryName.equals(that.getLabel())
                    && this.enableFirelog == that.isEnabled()
                    && this.firelogEventType == that.getCount();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1, then for each field in turn multiplies by 1000003 and XORs in that field's
        // hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= libraryName.hashCode();
        h$ *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        h$ ^= enableFirelog ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= firelogEventType;
        return h$;
    }

    @Override
    public final String toString() {
        return h_2.b(new StringBuilder("MLKitLoggingOptions{libraryName=")
                .append(libraryName)
                .append(", enableFirelog=")
                .append(enableFirelog)
                .append(", firelogEventType="), firelogEventType, "}");
    }

}

/*
 * Contract for reporting an event by name alone, or by name with a flag and a nullable integer.
 */
package app.solnerel;

public interface SolneRelEventReporter {
    void fireEventWithDetails(String eventName, boolean flag, Integer value);

    void fireEventWithName(String eventName);
}

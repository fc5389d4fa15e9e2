/*
 * Common contract for readers: a name, an integer priority and a description.
 */
package app.settings.api;

public interface BaseReader {
    String getName();

    int getPriority();

    String getDescription();
}

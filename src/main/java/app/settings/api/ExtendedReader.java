/*
 * A reader that adds a title, a unit and an integer limit.
 */
package app.settings.api;

public interface ExtendedReader extends BaseReader {
    String getTitle();

    String getUnit();

    int getLimit();
}

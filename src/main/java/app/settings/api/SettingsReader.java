/*
 * A reader that adds an integer version and a label.
 */
package app.settings.api;

public interface SettingsReader extends BaseReader {
    int getVersion();

    String getLabel();
}

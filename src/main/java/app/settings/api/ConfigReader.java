/*
 * A reader that also exposes endpoint, region, key and secret strings.
 */
package app.settings.api;

public interface ConfigReader extends BaseReader {
    String getEndpoint();

    String getRegion();

    String getKey();

    String getSecret();
}

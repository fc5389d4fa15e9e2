/*
 * Message-only Error subclass; handlers that catch Exception will not intercept it.
 */
package app.meta;

public final class ConfigError extends Error {

    public ConfigError(String message) {
        super(message);
    }
}

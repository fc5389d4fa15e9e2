/*
 * A SettingsRepository typed to RiderSettings that keeps the given RiderApi in its settings field.
 */
package app.data.rider;

import core.data.app.SettingsRepository;

import tormevan.app.data.app.RiderSettings;

public final class RiderSettingsCache extends SettingsRepository<RiderSettings> {
    public final RiderApi settings;

    public RiderSettingsCache(RiderApi riderApi) {
        this.settings = riderApi;
    }
}

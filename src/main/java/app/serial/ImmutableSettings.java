/*
 * Read-only snapshot of six settings references, copied once from a SettingsBuilder when
 * constructed. Later reassignments on the builder do not reach it, and builder fields that are
 * null are copied as null.
 */
package app.serial;

public final class ImmutableSettings {
    public final AccountSettings accountSettings;
    public final ClientSettings clientSettings;
    public final NetworkSettings networkSettings;
    public final DetectionResultHolder paymentSettings;
    public final SessionSettings sessionSettings;
    public final DetectionResult uiSettings;

    public ImmutableSettings(SettingsBuilder settingsBuilder) {
        this.accountSettings = settingsBuilder.accountSettings;
        this.clientSettings = settingsBuilder.clientSettings;
        this.networkSettings = settingsBuilder.networkSettings;
        this.paymentSettings = settingsBuilder.paymentSettings;
        this.sessionSettings = settingsBuilder.sessionSettings;
        this.uiSettings = settingsBuilder.uiSettings;
    }
}

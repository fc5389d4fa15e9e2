/*
 * Mutable holder for the six settings fields, each null until assigned, that ImmutableSettings
 * copies.
 */
package app.serial;

public final class SettingsBuilder {
    public AccountSettings accountSettings;
    public ClientSettings clientSettings;
    public NetworkSettings networkSettings;
    public DetectionResultHolder paymentSettings;
    public SessionSettings sessionSettings;
    public DetectionResult uiSettings;
}

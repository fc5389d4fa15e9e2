/*
 * Builds the asset-pack service notification channel with the given display name at low importance
 * (2).
 */
package app.platform;

import android.app.NotificationChannel;

public final class ChannelBuilder {
    public static NotificationChannel createAssetPackChannel(String str) {
        return new NotificationChannel("playcore-assetpacks-service-notification-channel", str, 2);
    }
}

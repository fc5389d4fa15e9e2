/*
 * Holds one immutable snapshot of stored settings, built by
 * RiderAppPreferencesRepository.mapToAppPreferences from a raw Preferences read. The override
 * fields satisfy AppPreferences, and the others exist only on this class. Being a data class, two
 * snapshots with equal stored values compare equal.
 */
package app.preferences2

import app.preferences.AppPreferences

data class AppPreferencesImpl(
    override val accessToken: String,
    val accessTokenLastUpdateTimestamp: Long,
    override val neverAskAgainLocationPermission: Boolean,
    override val neverAskAgainCameraPermission: Boolean,
    override val appLanguageCode: String,
    override val localizationLastUpdateTimestamp: String?,
    override val utcTimeCalibrated: Long?,
    override val utcTimeCalibratedElapsedMillisSinceBoot: Long?,
    val neverAskAgainPostNotificationPermission: Boolean,
    val userRatedUs: Boolean,
    val vehicleIdFromDeepLink: String,
    val userFleetId: Int,
    val sharingZoneUpdateTimestamp: Long,
    val sharingZoneLanguageCode: String,
    val rentalZoneUpdateTimestamp: Long,
    val rentalZoneLanguageCode: String,
    val loyaltyJoinIdForLevelFinishedDialog: Int?,
    val deepLinkScreen: String,
    val subscriptionsDefaultAreaId: Int
) : AppPreferences

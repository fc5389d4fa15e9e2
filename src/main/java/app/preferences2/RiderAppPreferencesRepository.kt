package app.preferences2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences.AppPreferencesRepositoryBase
import app.support.AnalyticsLogger
import app.support.IntercomLanguageAction

class RiderAppPreferencesRepository : AppPreferencesRepositoryBase<AppPreferencesImpl>() {

    /**
     * Missing keys fall back to "", 0 or false, so a stored empty string or zero cannot be told
     * apart from an unset key. Only the nullable fields keep that difference.
     */
    override fun mapToAppPreferences(preferences: Preferences): AppPreferencesImpl {
        return AppPreferencesImpl(
            accessToken = preferences[AppPreferencesRepositoryBase.Keys.accessTokenKey] ?: "",
            accessTokenLastUpdateTimestamp = preferences[AppPreferencesRepositoryBase.Keys.accessTokenLastUpdateKey] ?: 0,
            neverAskAgainLocationPermission = preferences[AppPreferencesRepositoryBase.Keys.locationPermissionKey] ?: false,
            neverAskAgainCameraPermission = preferences[AppPreferencesRepositoryBase.Keys.cameraPermissionKey] ?: false,
            appLanguageCode = preferences[AppPreferencesRepositoryBase.Keys.appLanguageCodeKey] ?: "",
            localizationLastUpdateTimestamp = preferences[AppPreferencesRepositoryBase.Keys.localizationLastUpdateKey],
            utcTimeCalibrated = preferences[AppPreferencesRepositoryBase.Keys.utcTimeCalibratedKey],
            utcTimeCalibratedElapsedMillisSinceBoot = preferences[AppPreferencesRepositoryBase.Keys.utcTimeCalibratedElapsedKey],
            neverAskAgainPostNotificationPermission = preferences[AppPreferencesRepositoryBase.Keys.postNotificationPermissionKey] ?: false,
            userRatedUs = preferences[PreferenceKeys.userRatedUsKey] ?: false,
            vehicleIdFromDeepLink = preferences[PreferenceKeys.vehicleIdFromDeepLinkKey] ?: "",
            userFleetId = preferences[PreferenceKeys.userFleetIdKey] ?: 0,
            sharingZoneUpdateTimestamp = preferences[PreferenceKeys.zoneUpdateTimestampKey] ?: 0,
            sharingZoneLanguageCode = preferences[PreferenceKeys.zoneLanguageCodeKey] ?: "",
            rentalZoneUpdateTimestamp = preferences[PreferenceKeys.rentalZoneUpdateTimestampKey] ?: 0,
            rentalZoneLanguageCode = preferences[PreferenceKeys.rentalZoneLanguageCodeKey] ?: "",
            loyaltyJoinIdForLevelFinishedDialog = preferences[PreferenceKeys.loyaltyJoinIdKey],
            deepLinkScreen = preferences[PreferenceKeys.deepLinkScreenKey] ?: "",
            subscriptionsDefaultAreaId = preferences[PreferenceKeys.subscriptionsDefaultAreaIdKey] ?: 0,
        )
    }

    /**
     * These string names are the on-disk identity of each value. Renaming one drops what was
     * stored under the old name, and reusing a name with another type breaks reads of existing
     * data.
     */
    object PreferenceKeys {
        val userRatedUsKey = booleanPreferencesKey("USER_RATED_US")
        val vehicleIdFromDeepLinkKey = stringPreferencesKey("vehicleIdFromDeepLink")
        val userFleetIdKey = intPreferencesKey("USER_FLEET_ID")
        val zoneUpdateTimestampKey = longPreferencesKey("zoneUpdateTimestamp")
        val zoneLanguageCodeKey = stringPreferencesKey("zoneLanguageCode")
        val rentalZoneUpdateTimestampKey = longPreferencesKey("rentalZoneUpdateTimestamp")
        val rentalZoneLanguageCodeKey = stringPreferencesKey("rentalZoneLanguageCode")
        val loyaltyJoinIdKey = intPreferencesKey("loyaltyJoinIdForLevelFinishedDialog")
        val deepLinkScreenKey = stringPreferencesKey("deepLinkScreen")
        val subscriptionsDefaultAreaIdKey = intPreferencesKey("subscriptionsDefaultAreaId")
    }

    /**
     * The base class stores the code first, so the analytics action runs only after the save
     * returns without throwing.
     */
    override suspend fun setAppLanguageCode(languageCode: String) {
        super.setAppLanguageCode(languageCode)
        AnalyticsLogger.runIfEnabled(IntercomLanguageAction(languageCode))
    }
}

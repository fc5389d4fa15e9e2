/*
 * Reads and writes rider settings through the dataStore from AppPreferencesRepositoryBase.
 * mapToAppPreferences turns a raw Preferences snapshot into an AppPreferencesImpl and fills
 * missing keys with defaults. Each setter changes one or two keys inside a single dataStore.edit
 * block, so paired values land together. Keys come from two sources: the base class's
 * PreferenceKeys for shared settings, and the nested PreferenceKeys object for the rest. A
 * language change goes through the setAppLanguageCode override, which stores the code and then
 * passes an IntercomLanguageAction to AnalyticsLogger.runIfEnabled, and fetchLocalization ends up
 * in that same call.
 */
package app.preferences2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences.AppPreferencesRepositoryBase
import app.support.AnalyticsLogger
import app.support.IntercomLanguageAction

class RiderAppPreferencesRepository : AppPreferencesRepositoryBase<AppPreferencesImpl>() {

    /**
     * Missing keys fall back to "", 0 or false. The exceptions are
     * localizationLastUpdateTimestamp, the two utcTimeCalibrated values and
     * loyaltyJoinIdForLevelFinishedDialog, which stay null when absent. On a fresh install, for
     * example, the snapshot has accessToken "" and accessTokenLastUpdateTimestamp 0.
     */
    override fun mapToAppPreferences(preferences: Preferences): AppPreferencesImpl {
        return AppPreferencesImpl(
            accessToken = preferences[AppPreferencesRepositoryBase.PreferenceKeys.accessTokenKey] ?: "",
            accessTokenLastUpdateTimestamp = preferences[AppPreferencesRepositoryBase.PreferenceKeys.accessTokenLastUpdateKey] ?: 0,
            neverAskAgainLocationPermission = preferences[AppPreferencesRepositoryBase.PreferenceKeys.locationPermissionKey] ?: false,
            neverAskAgainCameraPermission = preferences[AppPreferencesRepositoryBase.PreferenceKeys.cameraPermissionKey] ?: false,
            appLanguageCode = preferences[AppPreferencesRepositoryBase.PreferenceKeys.appLanguageCodeKey] ?: "",
            localizationLastUpdateTimestamp = preferences[AppPreferencesRepositoryBase.PreferenceKeys.localizationLastUpdateKey],
            utcTimeCalibrated = preferences[AppPreferencesRepositoryBase.PreferenceKeys.utcTimeCalibratedKey],
            utcTimeCalibratedElapsedMillisSinceBoot = preferences[AppPreferencesRepositoryBase.PreferenceKeys.utcTimeCalibratedElapsedKey],
            neverAskAgainPostNotificationPermission = preferences[AppPreferencesRepositoryBase.PreferenceKeys.postNotificationPermissionKey] ?: false,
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

    object PreferenceKeys {
        @JvmField val userRatedUsKey = booleanPreferencesKey("USER_RATED_US")
        @JvmField val vehicleIdFromDeepLinkKey = stringPreferencesKey("vehicleIdFromDeepLink")
        @JvmField val userFleetIdKey = intPreferencesKey("USER_FLEET_ID")
        @JvmField val zoneUpdateTimestampKey = longPreferencesKey("zoneUpdateTimestamp")
        @JvmField val zoneLanguageCodeKey = stringPreferencesKey("zoneLanguageCode")
        @JvmField val rentalZoneUpdateTimestampKey = longPreferencesKey("rentalZoneUpdateTimestamp")
        @JvmField val rentalZoneLanguageCodeKey = stringPreferencesKey("rentalZoneLanguageCode")
        @JvmField val loyaltyJoinIdKey = intPreferencesKey("loyaltyJoinIdForLevelFinishedDialog")
        @JvmField val deepLinkScreenKey = stringPreferencesKey("deepLinkScreen")
        @JvmField val subscriptionsDefaultAreaIdKey = intPreferencesKey("subscriptionsDefaultAreaId")
    }

    public override suspend fun setAppLanguageCode(languageCode: String) {
        // super is a suspend call, so the analytics action runs only after the base edit has
        // finished.
        super.setAppLanguageCode(languageCode)
        AnalyticsLogger.runIfEnabled(IntercomLanguageAction(languageCode))
    }

    override suspend fun fetchLocalization(languageCode: String) {
        // No fetch happens here. Because this calls the override and not super, a localization
        // request also triggers the analytics action.
        setAppLanguageCode(languageCode)
    }

    /** Stores the session token and the wall-clock moment it was stored (the 14-day refresh reads it). */
    suspend fun setToken(token: String) {
        dataStore.edit { preferences ->
            preferences[AppPreferencesRepositoryBase.PreferenceKeys.accessTokenKey] = token
            // Stores wall-clock epoch milliseconds in the same edit as the token, so the token and
            // its timestamp are written together.
            preferences[AppPreferencesRepositoryBase.PreferenceKeys.accessTokenLastUpdateKey] = System.currentTimeMillis()
        }
    }

    /** Forgets the session: token, its timestamp and the user's fleet. */
    suspend fun clearSession() {
        dataStore.edit { preferences ->
            preferences.remove(AppPreferencesRepositoryBase.PreferenceKeys.accessTokenKey)
            preferences.remove(AppPreferencesRepositoryBase.PreferenceKeys.accessTokenLastUpdateKey)
            // After this, userFleetId reads back as 0. Deep link, zone, rating and loyalty keys
            // are left in place.
            preferences.remove(PreferenceKeys.userFleetIdKey)
        }
    }

    suspend fun userRatedUs() {
        // Only ever sets the flag to true, and clearSession does not remove it.
        dataStore.edit { it[PreferenceKeys.userRatedUsKey] = true }
    }

    suspend fun saveUserFleetId(fleetId: Int) {
        dataStore.edit { it[PreferenceKeys.userFleetIdKey] = fleetId }
    }

    suspend fun saveSharingZoneUpdateTimestamp(timestamp: Long, languageCode: String) {
        // Time and language are written in one edit, so a read never pairs one update's time with
        // another update's language.
        dataStore.edit {
            it[PreferenceKeys.zoneUpdateTimestampKey] = timestamp
            it[PreferenceKeys.zoneLanguageCodeKey] = languageCode
        }
    }

    suspend fun saveRentalZoneUpdateTimestamp(timestamp: Long, languageCode: String) {
        // Rental zones use their own keys, so the rental and sharing values are stored and
        // replaced separately.
        dataStore.edit {
            it[PreferenceKeys.rentalZoneUpdateTimestampKey] = timestamp
            it[PreferenceKeys.rentalZoneLanguageCodeKey] = languageCode
        }
    }

    suspend fun setDeepLinkScreen(screen: String) {
        // An empty screen reads back the same as never set, because the mapper defaults to "".
        dataStore.edit { it[PreferenceKeys.deepLinkScreenKey] = screen }
    }

    suspend fun setVehicleIdFromDeepLink(vehicleId: String) {
        // As with the screen, "" here cannot be told apart from an absent key.
        dataStore.edit { it[PreferenceKeys.vehicleIdFromDeepLinkKey] = vehicleId }
    }

    suspend fun setLoyaltyJoinIdForLevelFinishedDialog(joinId: Int) {
        // Once stored, loyaltyJoinIdForLevelFinishedDialog is no longer null, and nothing here
        // removes it.
        dataStore.edit { it[PreferenceKeys.loyaltyJoinIdKey] = joinId }
    }

    suspend fun setSubscriptionsDefaultAreaId(areaId: Int) {
        // An area id of 0 cannot be told apart from unset, because the mapper defaults to 0.
        dataStore.edit { it[PreferenceKeys.subscriptionsDefaultAreaIdKey] = areaId }
    }
}

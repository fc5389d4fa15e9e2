/*
 * Stores app preferences in a DataStore and exposes them as a flow of the subclass's preference
 * type. Each setter runs one dataStore.edit transaction that writes only its own keys. Reads go
 * through a lazily built PreferencesFlowMapper that wraps dataStore.data and hands each
 * Preferences snapshot to the subclass's mapToAppPreferences. A read IOException is logged and
 * replaced by empty preferences. dataStore must be assigned before any call, because both the
 * edits and the first getPreferences call read it.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.preferences2.AppPreferencesImpl
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Repository for the user's preferences.
 * It uses Datastore to persist data on the device.
 */
abstract class AppPreferencesRepositoryBase<AP : AppPreferences> : AppPreferencesRepository {

    /**
     * Must be set before the repository is used.
     */
    lateinit var dataStore: DataStore<Preferences>

    /**
     * Returns the same flow instance on every call; the first call reads dataStore.data, so
     * changing dataStore afterwards does not change what this flow reads.
     */
    final override fun getPreferences(): Flow<AP> { return preferences.value }

    /**
     * Sets the flag to true, and the reset below writes false rather than removing the key; the
     * camera and location pairs follow the same pattern.
     */
    final override suspend fun setNeverAskAgainPostNotificationPermission() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.postNotificationPermissionKey] = true
        }
    }

    final override suspend fun resetNeverAskAgainPostNotificationPermission() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.postNotificationPermissionKey] = false
        }
    }

    final override suspend fun setNeverAskAgainCameraPermission() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.cameraPermissionKey] = true
        }
    }

    final override suspend fun resetNeverAskAgainCameraPermission() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.cameraPermissionKey] = false
        }
    }

    final override suspend fun setNeverAskAgainLocationPermission() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.locationPermissionKey] = true
        }
    }

    final override suspend fun resetNeverAskAgainLocationPermission() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.locationPermissionKey] = false
        }
    }

    /**
     * Both values are written in one edit, so readers see either the old pair or the new pair
     * together.
     */
    final override suspend fun saveUtcTimeCalibration(utcTimeCalibrated: Long, elapsedMillisSinceBoot: Long) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.utcTimeCalibratedKey] = utcTimeCalibrated
            preferences[PreferenceKeys.utcTimeCalibratedElapsedKey] = elapsedMillisSinceBoot
        }
    }

    /**
     * Changes the app language code. If the new code differs from the current one,
     * the localization update timestamp is cleared.
     */
    protected open suspend fun setAppLanguageCode(languageCode: String) {

        /**
         * The stored value may already equal the requested one, so compare it to the
         * current value to find out whether the field value actually changes.
         */
        val updated = (languageCode != getPreferences().first().appLanguageCode)

        // For example, if the stored code is "en" and "de" is requested, the timestamp is removed
        // and "de" is stored; requesting "en" again keeps the timestamp.
        dataStore.edit { preferences ->
            if (updated) {
                // Removing the key makes it absent rather than blank, so mapToAppPreferences sees
                // no stored timestamp.
                preferences.remove(PreferenceKeys.localizationLastUpdateKey)
            }
            preferences[PreferenceKeys.appLanguageCodeKey] = languageCode
        }
    }

    suspend fun saveLocalizationLastUpdateTimestamp(timestamp: String) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.localizationLastUpdateKey] = timestamp
        }
    }

    /**
     * Built lazily because dataStore is lateinit and is not yet assigned when the object is
     * constructed.
     */
    private val preferences = lazy {
        PreferencesFlowMapper(
            upstream = dataStore.data.catch { exception ->

                if (exception !is IOException) {
                    // Only read IOExceptions are recovered here; any other error reaches the
                    // collector.
                    throw exception
                }

                // After logging, the flow continues with empty preferences, so mapToAppPreferences
                // gets a snapshot with no keys set.
                Timber.e(exception)

                /**
                 * dataStore.data throws an IOException when an error is encountered
                 * when reading data.
                 */
                emit(emptyPreferences())

            }, repository = this
        )
    }

    /**
     * These strings are the stored identifiers; renaming one makes values written under the old
     * name unreachable.
     */
    internal object PreferenceKeys {

        val accessTokenKey: Preferences.Key<String> = stringPreferencesKey("ACCESS_TOKEN")

        val accessTokenLastUpdateKey = longPreferencesKey("ACCESS_TOKEN_LAST_UPDATE_TIMESTAMP")

        val localizationLastUpdateKey = stringPreferencesKey("LOCALIZATION_LAST_UPDATE_TIMESTAMP")

        val appLanguageCodeKey: Preferences.Key<String> = stringPreferencesKey("APP_LANGUAGE_CODE")

        val postNotificationPermissionKey = booleanPreferencesKey("neverAskAgainPostNotificationPermission")

        val cameraPermissionKey: Preferences.Key<Boolean> = booleanPreferencesKey("NEVER_ASK_AGAIN_CAMERA_PERMISSION")

        val locationPermissionKey: Preferences.Key<Boolean> = booleanPreferencesKey("NEVER_ASK_AGAIN_LOCATION_PERMISSION")

        val utcTimeCalibratedKey = longPreferencesKey("utcTimeCalibrated")

        val utcTimeCalibratedElapsedKey = longPreferencesKey("utcTimeCalibratedElapsedMillisSinceBoot")
    }

    abstract suspend fun fetchLocalization(languageCode: String)

    /**
     * Called once for each snapshot that dataStore.data emits; the result must also be an AP,
     * because the mapper casts it without a runtime check.
     */
    abstract fun mapToAppPreferences(preferences: Preferences): AppPreferencesImpl
}

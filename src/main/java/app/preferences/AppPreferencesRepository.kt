package app.preferences

import kotlinx.coroutines.flow.Flow

/** The DataStore-backed preferences (AppPreferencesRepositoryBase implements them). */
interface AppPreferencesRepository {
    fun getPreferences(): Flow<AppPreferences>
    suspend fun setNeverAskAgainPostNotificationPermission()
    suspend fun resetNeverAskAgainPostNotificationPermission()
    suspend fun setNeverAskAgainCameraPermission()
    suspend fun resetNeverAskAgainCameraPermission()
    suspend fun setNeverAskAgainLocationPermission()
    suspend fun resetNeverAskAgainLocationPermission()

    /** [utcTimeCalibrated]: server time in epoch seconds, taken at [elapsedMillisSinceBoot]. */
    suspend fun saveUtcTimeCalibration(utcTimeCalibrated: Long, elapsedMillisSinceBoot: Long)
}

package app.preferences

/** The stored preferences every app flavour has (AppPreferencesImpl is the rider app's). */
interface AppPreferences {
    val accessToken: String
    val neverAskAgainLocationPermission: Boolean
    val neverAskAgainCameraPermission: Boolean
    val appLanguageCode: String
    val localizationLastUpdateTimestamp: String?
    val utcTimeCalibrated: Long?
    val utcTimeCalibratedElapsedMillisSinceBoot: Long?
}

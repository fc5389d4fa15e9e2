package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

/** The DataStore edit that stores the post-notification never-ask-again flag. */
class NeverAskAgainPostNotificationTransform(private val neverAskAgain: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferencesRepositoryBase.PreferenceKeys.postNotificationPermissionKey] = neverAskAgain
    }
}

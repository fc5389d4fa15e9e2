package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

/** The DataStore edit that resets the post-notification never-ask-again flag to the given value. */
class PostNotificationPermissionTransform(private val isRequestedResetPermission: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferencesRepositoryBase.PreferenceKeys.postNotificationPermissionKey] = isRequestedResetPermission
    }
}

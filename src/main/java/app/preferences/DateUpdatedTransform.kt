package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

/** The DataStore edit that records when the stored translations were last updated. */
class DateUpdatedTransform(private val dateUpdated: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferencesRepositoryBase.PreferenceKeys.localizationLastUpdateKey] = dateUpdated
    }
}

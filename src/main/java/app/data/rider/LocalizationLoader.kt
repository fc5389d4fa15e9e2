/*
 * Fetches the localization for a locale key from the API, sending the last-update timestamp from
 * the stored preferences.
 */
package app.data.rider

import kotlinx.coroutines.flow.first
import core.data.app.LocalizationRepository
import app.preferences2.RiderAppPreferencesRepository
import tormevan.core.data.app.LocalizationResponse

class LocalizationLoader(private val api: RiderApi) : LocalizationRepository<RiderAppPreferencesRepository>() {
    override suspend fun fetchRemoteLocalization(localeKey: String): LocalizationResponse {
        // first() suspends until the preferences flow emits once, then uses only that snapshot.
        return remoteSource.getPreferences().first().run {
            api.updateLocalization(localeKey, localizationLastUpdateTimestamp)
        }
    }
}

package app.preferences2

/**
 * Resets the stored update moment of the sharing zones (keeping the language they were asked
 * in), so the next zone sync fetches them again in full.
 */
object SharingZoneReset {
    suspend fun reset(repository: RiderAppPreferencesRepository, languageCode: String) {
        repository.saveSharingZoneUpdateTimestamp(0L, languageCode)
    }
}

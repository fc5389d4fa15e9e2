package app.data.rider

import tormevan.app.data.app.Language

class GetLanguagesCall(private val repository: RiderDataSource) {
    /**
     * Returns the server list as is, which may be empty.
     */
    suspend operator fun invoke(): List<Language> = repository.settings.getLanguages()
}

/*
 * Invoking it suspends and returns the list of languages fetched through the repository's settings
 * source.
 */
package app.data.rider

import tormevan.app.data.app.Language

class GetLanguagesCall(private val repository: RiderDataSource, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend () -> List<Language> {
    override suspend fun invoke(): List<Language> = repository.settings.getLanguages()
}

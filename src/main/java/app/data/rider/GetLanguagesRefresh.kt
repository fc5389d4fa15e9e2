/*
 * Invoking it clears the repository's localization source, the same single step that the other
 * refresh classes here take.
 */
package app.data.rider

class GetLanguagesRefresh(private val repository: RiderDataSource, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.localizationSource.clear()
    }
}

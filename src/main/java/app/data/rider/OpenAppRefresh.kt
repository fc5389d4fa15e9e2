/*
 * Invoking it only clears the provider's localization source.
 */
package app.data.rider

class OpenAppRefresh(private val repository: RiderRepositoryProvider) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.localizationSource.clear()
    }
}

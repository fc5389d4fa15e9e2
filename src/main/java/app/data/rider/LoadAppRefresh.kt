/*
 * Invoking it only clears the repository's localization source.
 */
package app.data.rider

class LoadAppRefresh(private val repository: RiderDataSource) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.localizationSource.clear()
    }
}

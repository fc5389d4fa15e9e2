/*
 * Invoking it clears the repository's localization source and returns nothing.
 */
package app.data.rider

class GetCurrentFlowRefresh(private val repository: RiderDataSource) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.localizationSource.clear()
    }
}

/*
 * Clears the repository's cache through its cacheCleaner when invoked.
 */
package app.stripe

class FetchStripeKeyFallback (
    private val repository: StripeRepository,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.cacheCleaner.clear()
    }
}

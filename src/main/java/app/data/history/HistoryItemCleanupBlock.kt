/*
 * Suspending callable that clears the repository's request cache when invoked.
 */
package app.data.history

class HistoryItemCleanupBlock(private val repository: RideHistoryRepository) {
    suspend operator fun invoke() {
        repository.cache.clear()
    }
}

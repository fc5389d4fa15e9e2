/*
 * Suspending callable that fetches one history item by its id and flow value.
 */
package app.data.history

class HistoryItemFetchBlock(
    private val repository: RideHistoryRepository,
    private val historyId: Int,
    private val flow: String
) {
    suspend operator fun invoke() = repository.api.fetchHistoryItem(historyId, flow)
}

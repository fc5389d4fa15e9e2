/*
 * Builds a fresh RideHistoryPagingSource on each call, loading every page through the repository's
 * getHistory with the fixed flow value.
 */
package app.data.history

import androidx.paging.PagingSource

import tormevan.app.data.ridehistory.RideHistory

class HistoryPagingSourceFactory(private val repository: RideHistoryRepository, private val flow: String) : Function0<PagingSource<Int, RideHistory>> {
    override fun invoke(): PagingSource<Int, RideHistory> {
        return RideHistoryPagingSource { page ->
            repository.getHistory(page, flow)
        }
    }
}

/*
 * Paging source that turns zero-based page numbers into calls to the supplied loader and wraps
 * each response as a page.
 */
package app.data.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException

import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.data.ridehistory.RideHistoryListResponse

internal class RideHistoryPagingSource(
    private val loader: suspend (page: Int) -> RideHistoryListResponse
) : PagingSource<Int, RideHistory>() {

    /**
     * Recomputes the anchor's page: a prevKey of 2 gives 3, otherwise a nextKey of 1 gives 0;
     * returns null when there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, RideHistory>): Int? {
        val anchor = state.anchorPosition ?: return null
        return state.closestPageToPosition(anchor)?.prevKey?.plus(1)
            ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RideHistory> {
        val requestedPage = params.key ?: 0
        val response = try {
            loader(requestedPage)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }

        // Page 0 gets no prevKey, and nextKey is set only while the response reports hasNext.
        return LoadResult.Page(
            data = response.rideHistory,
            prevKey = if (requestedPage == 0) null else requestedPage - 1,
            nextKey = if (response.page.hasNext) requestedPage + 1 else null,
            itemsBefore = LoadResult.Page.COUNT_UNDEFINED,
            itemsAfter = LoadResult.Page.COUNT_UNDEFINED
        )
    }
}

/*
 * Retrofit declarations for the history endpoints: a paged list, a single item looked up by id,
 * and a streamed download from an absolute URL.
 */
package app.data.history

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.data.ridehistory.RideHistoryListResponse

interface RideHistoryApi {

    @Headers("Accept: application/json")
    @GET("user/history")
    suspend fun fetchHistoryPage(
        @Query("page") page: Int,
        @Query("flow") controlFlow: String
    ): RideHistoryListResponse

    @Headers("Accept: application/json")
    @GET("user/history/item")
    suspend fun fetchHistoryItem(
        @Query("history_id") itemId: Int,
        @Query("flow") controlFlow: String
    ): RideHistory

    /**
     * Streaming keeps Retrofit from buffering the whole body, so the caller reads the ResponseBody
     * as a stream and must close it.
     */
    @Streaming
    @GET
    suspend fun downloadFile(
        @Url fileUrl: String
    ): ResponseBody
}

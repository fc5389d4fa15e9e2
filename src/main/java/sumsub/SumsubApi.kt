/*
 * Retrofit interface with one endpoint. It returns a Sumsub access token for a user verification
 * id and asks for JSON.
 */
package sumsub

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import tormevan.app.data.sumsub.Sumsub

interface SumsubApi {
    @Headers(
        "Accept: application/json"
    )
    @GET("user/sumsub/access/token")
    suspend fun fetchAccessToken(
        @Query("user_verification_id") userVerificationId: String
    ): Sumsub
}

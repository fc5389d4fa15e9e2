/*
 * Declares the two loyalty POST calls. Retrofit generates the implementation, and the relative
 * paths resolve against the base URL of whichever Retrofit instance creates it.
 */
package app.holder

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.app.data.loyalty.JoinLoyaltyLevelBody
import tormevan.app.data.loyalty.JoinLoyaltyLevelResponse
import tormevan.app.data.loyalty.LoyaltyBody
import tormevan.app.data.loyalty.LoyaltyResponse

/** Retrofit endpoints of the loyalty programme: its levels and joining one (JSON bodies, like the taxi calls). */
interface HolderApi {
    /**
     * Both calls send their body through the converter and ask for JSON. A non-2xx status throws
     * Retrofit's HttpException from these suspend functions.
     */
    @POST("user/loyalty")
    @Headers("Accept: application/json")
    suspend fun getLoyalty(@Body body: LoyaltyBody): LoyaltyResponse

    @POST("user/loyalty/join")
    @Headers("Accept: application/json")
    suspend fun joinLevel(@Body body: JoinLoyaltyLevelBody): JoinLoyaltyLevelResponse
}

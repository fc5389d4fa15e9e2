/*
 * Declares the Retrofit endpoints for subscriptions. Two GETs read the catalogue and the FAQ, and
 * two form-encoded POSTs cancel or buy by subscription id. Every call sends an Accept header
 * asking for JSON.
 */
package xt

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.subscription.Faq
import tormevan.app.data.subscription.PurchaseResponseSuccess
import tormevan.app.data.subscription.SubscriptionsResponse

interface SubscriptionApi {
    /**
     * Retrofit leaves out any query parameter whose value is null, so a missing location or area
     * is simply not sent.
     */
    @GET("user/subscriptions")
    @Headers("Accept: application/json")
    suspend fun fetchSubscriptions(
        @Query("timezone") timezone: String,
        @Query("fleet_id") fleetId: Int,
        @Query("user_longitude") userLongitude: Double?,
        @Query("user_latitude") userLatitude: Double?,
        @Query("subaccount_id") areaId: Int?
    ): SubscriptionsResponse

    @GET("user/subscriptions/faq")
    @Headers("Accept: application/json")
    suspend fun fetchFaq(@Query("fleet_id") fleetId: Int): Faq

    /**
     * Returns Unit, so any body the server sends back is not parsed.
     */
    @FormUrlEncoded
    @POST("user/subscriptions/cancel")
    @Headers("Accept: application/json")
    suspend fun cancel(@Field("subscription_id") id: Int)

    @FormUrlEncoded
    @POST("user/subscriptions/purchase")
    @Headers("Accept: application/json")
    suspend fun purchase(
        @Field("subscription_id") id: Int
    ): PurchaseResponseSuccess
}

/*
 * Retrofit interface for the taxi backend: each suspend method maps to one HTTP call under
 * user/taxi and returns the decoded response body. Every method sends an Accept header asking for
 * JSON. Form methods send @Field values as a URL-encoded body, while the others send a serialised
 * @Body or query parameters.
 */
package taxi

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.taxi.PlaceSuggestionsResponse
import tormevan.app.data.taxi.ReverseGeocodeResponse
import tormevan.app.data.taxi.TaxiCancelScheduledRideResponse
import tormevan.app.data.taxi.TaxiClassesBody
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.data.taxi.TaxiDriverInfoBody
import tormevan.app.data.taxi.TaxiDriverInfoResponse
import tormevan.app.data.taxi.TaxiGetStatusBody
import tormevan.app.data.taxi.TaxiGetStatusResponseSuccess
import tormevan.app.data.taxi.TaxiRequestRideResponseSuccess
import tormevan.app.data.taxi.TaxiRideResponseSuccess
import tormevan.app.data.taxi.TaxiElriRelResponse
import tormevan.app.data.taxi.TaxiZonesResponse
import tormevan.app.data.vehicle.RateRideResponse

interface TaxiApi  {
    /**
     * Posts a rating as form fields; Retrofit leaves out any field whose value is null, so
     * ride_id, rating or comment may be missing from the request.
     */
    @Headers(
     "Accept: application/json"
   )
    @POST("user/taxi/ride/rate")
    @FormUrlEncoded
    suspend fun rateRide(
        @Field("ride_id") rideId: Int?,
        @Field("rating") rating: Int?,
        @Field("comment") comment: String?
    ): RateRideResponse

    @Headers(
     "Accept: application/json"
   )
    /**
     * All four form fields are non-null, so a ride request always carries the scheduling date,
     * time and payment method id.
     */
    @POST("user/taxi/request")
    @FormUrlEncoded
    suspend fun requestRide(
        @Field("token") token: String,
        @Field("scheduled_date") scheduledDate: String,
        @Field("scheduled_time") scheduledTime: String,
        @Field("payment_method_id") paymentMethodId: String
    ): TaxiRequestRideResponseSuccess

    @Headers(
     "Accept: application/json"
   )
    @GET("user/taxi/scheduled/rides")
    suspend fun elriRel(): TaxiElriRelResponse

    @Headers("Accept: application/json")
    @POST("user/taxi/classes")
    suspend fun taxiClasses(@Body body: TaxiClassesBody): TaxiClassesResponseSuccess

    @Headers("Accept: application/json")
    @POST("user/taxi/driver/info")
    suspend fun driverInfo(@Body body: TaxiDriverInfoBody): TaxiDriverInfoResponse

    /**
     * Deletes the ride given by the ride_id query parameter and declares no return value.
     */
    @Headers("Accept: application/json")
    @DELETE("user/taxi/ride")
    suspend fun cancelRide(
        @Query("ride_id") rideId: Int
    )

    /**
     * Uses the same path as elriRel but with DELETE; the ride is chosen by the query
     * parameter.
     */
    @Headers("Accept: application/json")
    @DELETE("user/taxi/scheduled/rides")
    suspend fun cancelScheduledRide(
        @Query("ride_id") rideId: Int
    ): TaxiCancelScheduledRideResponse

    /**
     * Arguments map to query names, not positions: phrase goes to search, longitude to
     * user_longitude and latitude to user_latitude.
     */
    @Headers("Accept: application/json")
    @GET("user/taxi/suggestions")
    suspend fun placeSuggestions(
        @Query("search") phrase: String,
        @Query("user_longitude") longitude: Double,
        @Query("user_latitude") latitude: Double
    ): PlaceSuggestionsResponse

    @Headers("Accept: application/json")
    @GET("user/taxi/place")
    suspend fun reverseGeocode(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double
    ): ReverseGeocodeResponse

    /**
     * A null rideId leaves ride_id out of the query, while routeWaypointsRequired is always sent
     * as true or false.
     */
    @Headers("Accept: application/json")
    @GET("user/taxi/ride")
    suspend fun getRide(
        @Query("ride_id") rideId: Int?,
        @Query("route_waypoints_required") routeWaypointsRequired: Boolean
    ): TaxiRideResponseSuccess

    @Headers("Accept: application/json")
    @GET("user/taxi/zones")
    suspend fun zones(): TaxiZonesResponse

    @Headers("Accept: application/json")
    @POST("user/taxi/status")
    suspend fun getStatus(@Body body: TaxiGetStatusBody): TaxiGetStatusResponseSuccess
}

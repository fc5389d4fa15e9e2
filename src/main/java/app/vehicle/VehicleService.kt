package app.vehicle

import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.vehicle.CancelVehicleReservationResponse
import tormevan.app.data.vehicle.ContinueRideResponseSuccess
import tormevan.app.data.vehicle.EndRide
import tormevan.app.data.vehicle.ParkingPlacesResponse
import tormevan.app.data.vehicle.RateRideResponse
import tormevan.app.data.vehicle.ReserveVehicleResponse
import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.StartRideResponseSuccess
import tormevan.app.data.vehicle.VehiclePricingResponse
import tormevan.app.data.vehicle.VehicleStatusEndingRideResponse
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.data.vehicle.VehiclesResponse

/**
 * Retrofit endpoints of vehicle sharing and rental rides: the map's vehicles, one vehicle's
 * status, reservation, the ride (start, pause, continue, location, end, rate) and pricing.
 * Written from the callers (VehicleRepository and its lambdas); the paths follow the other
 * interfaces (`user/...`, JSON answers, form fields in snake case).
 */
interface VehicleService {
    @GET("user/vehicles")
    @Headers("Accept: application/json")
    suspend fun fetchVehicles(
        @Query("user_longitude") userLongitude: Double?,
        @Query("user_latitude") userLatitude: Double?,
        @Query("user_location_timestamp") userLocationTimestamp: Int,
        @Query("user_fleet_id") userFleetId: Int,
        @Query("language") appLanguageCode: String,
    ): VehiclesResponse

    @GET("user/parking/places")
    @Headers("Accept: application/json")
    suspend fun fetchParkingPlaces(
        @Query("user_longitude") userLongitude: Double?,
        @Query("user_latitude") userLatitude: Double?,
        @Query("user_fleet_id") userFleetId: Int,
    ): ParkingPlacesResponse

    @GET("user/vehicle/status")
    @Headers("Accept: application/json")
    suspend fun getVehicleStatus(
        @Query("scooter_id") scooterId: Int,
        @Query("scooter_code") scooterCode: String?,
        @Query("user_location_timestamp") userLocationTimestamp: Int,
        @Query("user_longitude") userLongitude: Double?,
        @Query("user_latitude") userLatitude: Double?,
        @Query("language") appLanguageCode: String?,
    ): VehicleStatusResponse

    /**
     * The same status call for the vehicle being ridden when the rider asks to end the ride: the
     * answer carries the end-ride fields (action, paid zone, the parking-photo steps).
     */
    @GET("user/vehicle/status")
    @Headers("Accept: application/json")
    suspend fun getVehicleStatusEndingRide(
        @Query("scooter_id") scooterId: Int,
        @Query("user_longitude") userLongitude: Double?,
        @Query("user_latitude") userLatitude: Double?,
    ): VehicleStatusEndingRideResponse

    @POST("user/vehicle/reserve")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun reserveVehicle(
        @Field("scooter_id") vehicleId: Int?,
        @Field("user_latitude") latitude: Double?,
        @Field("user_longitude") longitude: Double?,
    ): ReserveVehicleResponse

    @POST("user/vehicle/reservation/cancel")
    @Headers("Accept: application/json")
    suspend fun cancelReservation(): CancelVehicleReservationResponse

    @GET("user/vehicle/reserved")
    @Headers("Accept: application/json")
    suspend fun fetchReservedVehicle(@Query("user_fleet_id") userFleetId: Int): ReservedVehicleResponse

    @POST("user/ride/start")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun startRide(
        @Field("scooter_id") scooterId: Int?,
        @Field("user_longitude") userLongitude: Double?,
        @Field("user_latitude") userLatitude: Double?,
        @Field("payment_method_id") paymentMethod: String?,
        @Field("transferred_addon_subscriptions_ids[]") transferredAddonSubscriptionsIds: List<Int>,
    ): StartRideResponseSuccess

    @POST("user/ride/pause")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun pauseRide(@Field("scooter_id") scooterId: Int?)

    @POST("user/ride/continue")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun continueRide(@Field("scooter_id") scooterId: Int?): ContinueRideResponseSuccess

    @POST("user/ride/location")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun updateLocation(
        @Field("user_longitude") userLongitude: Double?,
        @Field("user_latitude") userLatitude: Double?,
        @Field("user_location_timestamp") userLocationTimestamp: Int,
        @Field("scooter_id") scooterId: Int,
    ): EndRide

    /** Multipart: scooter_id, the location fields and one `park_proof_files` part per photo. */
    @POST("user/ride/end")
    @Headers("Accept: application/json")
    suspend fun endRide(@Body body: MultipartBody): EndRide

    @GET("user/rides")
    @Headers("Accept: application/json")
    suspend fun fetchRides(@Query("vehicle_ids[]") rideIds: List<Int>): RideResponse

    @GET("user/vehicle/pricing")
    @Headers("Accept: application/json")
    suspend fun fetchPricing(
        @Query("category_id") categoryId: Int?,
        @Query("duration_id") durationId: Int?,
        @Query("distance") distance: Int?,
        @Query("pricing_tier_id") pricingTierId: Int?,
        @Query("start_time") startTime: String?,
        @Query("end_time") endTime: String?,
    ): VehiclePricingResponse

    @POST("user/ride/rate")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    suspend fun rateRide(
        @Field("ride_id") rideId: Int?,
        @Field("rating") rating: Int?,
        @Field("comment") comment: String?,
    ): RateRideResponse
}

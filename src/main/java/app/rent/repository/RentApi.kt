package app.rent.repository

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.rent.AvailableCarsBody
import tormevan.app.data.rent.AvailableCarsResponse
import tormevan.app.data.rent.BookVehicleBody
import tormevan.app.data.rent.BookVehicleResponseSuccess
import tormevan.app.data.rent.CancelBookingResponse
import tormevan.app.data.rent.CurrentRideResponse
import tormevan.app.data.rent.ModelDetailsBody
import tormevan.app.data.rent.ModelDetailsResponse
import tormevan.app.data.rent.RentZonesResponse
import tormevan.app.data.rent.ValidateDateRangeBody

/**
 * Retrofit endpoints of car rental (booking): the rental zones, the date check, the cars free
 * for a date range, one model's details, booking, the current booking and its cancellation.
 * Written from the callers (RentRepository and its blocks); JSON bodies like the taxi calls.
 */
interface RentApi {
    @GET("user/rent/zones")
    @Headers("Accept: application/json")
    suspend fun getRentZones(@Query("flow") flow: String): RentZonesResponse

    @POST("user/rent/date/validate")
    @Headers("Accept: application/json")
    suspend fun validateDateRange(@Body body: ValidateDateRangeBody)

    @POST("user/rent/available/cars")
    @Headers("Accept: application/json")
    suspend fun getAvailableCars(@Body body: AvailableCarsBody): AvailableCarsResponse

    @POST("user/rent/model/details")
    @Headers("Accept: application/json")
    suspend fun getModelDetails(@Body body: ModelDetailsBody): ModelDetailsResponse

    @POST("user/rent/book")
    @Headers("Accept: application/json")
    suspend fun bookVehicle(@Body body: BookVehicleBody): BookVehicleResponseSuccess

    @GET("user/rent/current")
    @Headers("Accept: application/json")
    suspend fun getCurrentRide(): CurrentRideResponse

    @POST("user/rent/booking/cancel")
    @Headers("Accept: application/json")
    suspend fun cancelBooking(): CancelBookingResponse
}

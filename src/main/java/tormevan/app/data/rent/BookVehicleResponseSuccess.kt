/*
 * Successful booking payload implementing BookVehicleResponse; both rental and vehicle must be
 * present and non-null in the JSON.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.rent.repository.BookVehicleResponse
import tormevan.app.data.vehicle.Vehicle

@JsonClass(generateAdapter = true)
data class BookVehicleResponseSuccess(
    @Json(name = "rental") val rental: Rental,
    @Json(name = "vehicle") val vehicle: Vehicle
) : BookVehicleResponse

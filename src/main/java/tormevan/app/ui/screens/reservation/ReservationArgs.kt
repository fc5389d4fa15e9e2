/*
 * Reservation screen arguments; only the vehicle id is required.
 */
package tormevan.app.ui.screens.reservation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReservationArgs(
    val vehicleId: Int,
    val vehicleName: String?,
    val reservationMinutes: Int?
)

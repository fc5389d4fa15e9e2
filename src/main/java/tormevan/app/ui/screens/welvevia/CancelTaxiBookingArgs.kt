/*
 * Carries the ride id that the booking-cancel screen acts on, read from JSON.
 */
package tormevan.app.ui.screens.welvevia

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelTaxiBookingArgs(
    val rideId: Int
)

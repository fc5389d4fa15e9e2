/*
 * Holds the ride id that CancelTaxiRideViewModel reads as JSON.
 */
package tormevan.app.ui.screens.quasavio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelTaxiRideArgs(
    val rideId: Int
)

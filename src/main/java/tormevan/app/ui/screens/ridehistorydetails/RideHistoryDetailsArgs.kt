/*
 * Carries the ride id and controlFlow string to the ride details screen as JSON.
 */
package tormevan.app.ui.screens.ridehistorydetails

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideHistoryDetailsArgs(val rideId: Int, val controlFlow: String)

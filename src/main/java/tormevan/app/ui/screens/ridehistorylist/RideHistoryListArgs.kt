/*
 * Carries the controlFlow string to the ride history list screen as JSON.
 */
package tormevan.app.ui.screens.ridehistorylist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideHistoryListArgs(val controlFlow: String)

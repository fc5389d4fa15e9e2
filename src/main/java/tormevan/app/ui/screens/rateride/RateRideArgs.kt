/*
 * Holds the rate-ride screen's arguments, where only rideId and controlFlow must be present.
 */
package tormevan.app.ui.screens.rateride

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateRideArgs(val totalPaid: String?, val paymentInfo: String?, val rideId: Int,val controlFlow:String )

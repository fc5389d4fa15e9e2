/*
 * Error variant of ContinueRideResponse; every field has a default, so an empty JSON object yields
 * a null message and amount and false for both flags.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.vehicle.ContinueRideResponse

@JsonClass(generateAdapter = true)
data class ContinueRideResponseError(
    @Json(name = "message") val message: String? = null,
    @Json(name = "action_insufficient_funds") val actionInsufficientFunds: Boolean = false,
    @Json(name = "insufficient_funds_amount") val insufficientFundsAmount: Long? = null,
    @Json(name = "payment_method_flow") val paymentMethodFlow: Boolean = false,
) : ContinueRideResponse

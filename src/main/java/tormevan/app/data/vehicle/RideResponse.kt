/*
 * Holds a ride response: vehicles and add-ons, an insufficient-funds flag with an optional amount,
 * a per-user vehicle limit defaulting to 1, and a payment-flow flag. Each field has a default that
 * is used when its key is absent.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideResponse(
    @Json(name = "vehicles")
    val vehicles: List<Vehicle> = emptyList(),

    @Json(name = "action_insufficient_funds")
    val actionInsufficientFunds: Boolean = false,

    @Json(name = "insufficient_funds_amount")
    val insufficientFundsAmount: Long? = null,

    @Json(name = "addons")
    val addons: List<Addon> = emptyList(),

    @Json(name = "max_allowed_vehicles_per_user")
    val maxRides: Int = 1,

    @Json(name = "payment_method_flow")
    val paymentMethodFlow: Boolean = false
)

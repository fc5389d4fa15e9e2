/*
 * Moshi-mapped failed ride request reply: action, title, message, a Long amount and a
 * SelectedPaymentMethod, all nullable and defaulting to null.
 */
package tormevan.app.data.taxi

import taxi.TaxiRequestRideResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import tormevan.app.data.vehicle.SelectedPaymentMethod

@JsonClass(generateAdapter = true)
data class TaxiRequestRideResponseError(
    @Json(name = "action") val action: String? = null,
    @Json(name = "message_title") val messageTitle: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "amount") val amount: Long? = null,
    @Json(name = "selected_payment_method") val selectedPaymentMethod: SelectedPaymentMethod? = null
) : TaxiRequestRideResponse

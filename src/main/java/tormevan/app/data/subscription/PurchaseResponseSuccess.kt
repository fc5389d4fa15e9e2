/*
 * Holds the required integer status from a successful purchase response and implements
 * PurchaseResponse.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import xt.PurchaseResponse

@JsonClass(generateAdapter = true)
data class PurchaseResponseSuccess(
    @Json(name = "status") val status: Int,
) : PurchaseResponse

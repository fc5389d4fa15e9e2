/*
 * Holds the optional fields of a purchase error response. Every field defaults to null, so any
 * subset of the keys may appear; the class implements PurchaseResponse.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import xt.PurchaseResponse

@JsonClass(generateAdapter = true)
data class PurchaseResponseError(
    @Json(name = "action") val action: String? = null,
    @Json(name = "message_title") val messageTitle: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "amount") val amount: Long? = null,
) : PurchaseResponse

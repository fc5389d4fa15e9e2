/*
 * One entry with a required integer id and title, plus payment_info and corporate_account_name
 * strings that default to null when absent.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenlaLor(
    @Json(name = "corporate_account_id")
    val id: Int,

    @Json(name = "title")
    val title: String,

    @Json(name = "payment_info")
    val paymentInfo: String? = null,

    @Json(name = "corporate_account_name")
    val renlaLorName: String? = null,
)

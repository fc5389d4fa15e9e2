/*
 * Request body carrying an optional integer under corporate_account_id, which is null by default.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenlaLorBody(
    @Json(name ="corporate_account_id")
    val renlaLorId: Int? = null,
)

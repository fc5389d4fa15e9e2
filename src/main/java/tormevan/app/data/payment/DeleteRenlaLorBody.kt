/*
 * Body with one required Int, renlaLorId, sent under the JSON key corporate_account_id.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteRenlaLorBody(
    @param:Json(name = "corporate_account_id")
    val renlaLorId: Int,
)

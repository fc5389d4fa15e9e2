package tormevan.app.data.payment

import moshi.Json
import moshi.JsonClass

/**
 * The JSON key corporate_account_id holds an integer.
 */
@JsonClass(generateAdapter = true)
data class DeleteRenlaLorBody(
    @param:Json(name = "corporate_account_id")
    val renlaLorId: Int,
)

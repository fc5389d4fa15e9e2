package tormevan.app.data.payment

import moshi.Json
import moshi.JsonClass

/**
 * The message field must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class DeleteRenlaLorResponse(
    @param:Json(name = "message")
    val message: String,
)

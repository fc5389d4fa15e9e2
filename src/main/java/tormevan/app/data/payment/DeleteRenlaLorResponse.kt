/*
 * Moshi model for a reply with a single required string, message.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteRenlaLorResponse(
    @param:Json(name = "message")
    val message: String,
)

/*
 * Wraps the single required JSON message string as a property.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveRenlaLorResponse(
    @Json(name = "message")
    val message: String
)

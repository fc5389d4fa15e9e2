/*
 * Holds one optional JSON message field, null when the key is absent.
 */
package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteCardResponse(
    @Json(name = "message")
    @JvmField val message: String? = null
)

/*
 * Update reply whose optional message defaults to null when absent.
 */
package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateUserResponse(
    @Json(name = "message") val message: String? = null
)

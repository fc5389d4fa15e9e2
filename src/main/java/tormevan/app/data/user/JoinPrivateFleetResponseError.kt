/*
 * Holds the required input_error_message text as one JoinPrivateFleetResult variant.
 */
package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.user.JoinPrivateFleetResult

@JsonClass(generateAdapter = true)
data class JoinPrivateFleetResponseError(
    @Json(name = "input_error_message")
    val inputError: String
) : JoinPrivateFleetResult

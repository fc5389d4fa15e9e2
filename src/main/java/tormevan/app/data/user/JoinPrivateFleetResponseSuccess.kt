/*
 * Holds a required message and an optional list of Fleet objects that is null when absent; one
 * JoinPrivateFleetResult variant.
 */
package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.user.JoinPrivateFleetResult

@JsonClass(generateAdapter = true)
data class JoinPrivateFleetResponseSuccess(
    @Json(name = "message")
    val message: String,
    @Json(name = "fleets")
    val fleets: List<Fleet>? = null
) : JoinPrivateFleetResult

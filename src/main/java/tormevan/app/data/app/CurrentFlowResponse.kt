/*
 * Wraps an optional flow string that is null when the JSON omits it.
 */
package tormevan.app.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentFlowResponse(
    @Json(name = "flow") val flow: String? = null,
)

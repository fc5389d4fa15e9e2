package tormevan.app.data.support

import moshi.Json
import moshi.JsonClass

/**
 * "flow" must be present and non-null both ways.
 */
@JsonClass(generateAdapter = true)
data class SupportScreenBody(
    @Json(name = "flow") val flow: String,
)

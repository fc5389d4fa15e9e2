/*
 * A label and value pair, both required non-null strings in JSON.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoItem(
    @Json(name = "label") val label: String,
    @Json(name = "value") val value: String
)

/*
 * Wraps the items list from JSON, which defaults to empty when the key is absent.
 */
package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import support.SupportItem

@JsonClass(generateAdapter = true)
data class SupportScreenResponse(
    @Json(name = "items") val items: List<SupportItem> = listOf()
)

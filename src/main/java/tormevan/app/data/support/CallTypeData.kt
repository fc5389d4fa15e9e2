/*
 * Wraps the single required phone string of a call support entry.
 */
package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallTypeData(
    @Json(name = "phone")
    val phone: String,
)

/*
 * Pairs the "formatted_date" string as title with the "date" string as value. Both are required
 * and the type is Serializable.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ScheduledDate(
    @Json(name = "formatted_date") val title: String,
    @Json(name = "date") val value: String
) : Serializable

/*
 * A scheduled time that pairs its formatted_time text (title) with its time value (value), mapped
 * from JSON and Serializable.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ScheduledTime(
    @Json(name = "formatted_time") val title: String,
    @Json(name = "time") val value: String
) : Serializable

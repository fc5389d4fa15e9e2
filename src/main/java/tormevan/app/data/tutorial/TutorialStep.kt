/*
 * Describes one tutorial step, mapping snake_case JSON names to eight nullable properties, each
 * defaulting to null so any may be missing from the input.
 */
package tormevan.app.data.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialStep(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "step_nr") val stepNr: Int? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "border_color") val borderColor: String? = null,
    @Json(name = "border_width") val borderWidth: Int? = null
)

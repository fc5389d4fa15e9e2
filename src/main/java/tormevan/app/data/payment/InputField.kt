/*
 * Describes one input field read from JSON: key and label are required, value defaults to "", both
 * lengths to null and required to false.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputField(
    @Json(name = "key")
    val key: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "value")
    val value: String = "",
    @Json(name = "min_length")
    val minLength: Int? = null,
    @Json(name = "max_length")
    val maxLength: Int? = null,
    @Json(name = "required")
    val required: Boolean = false
)

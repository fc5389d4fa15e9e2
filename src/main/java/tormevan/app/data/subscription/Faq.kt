/*
 * Wraps the list of questions found under the JSON key "faq".
 */
package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Faq(
    @Json(name = "faq") val questions: List<Question>,
)

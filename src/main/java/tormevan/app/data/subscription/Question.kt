package tormevan.app.data.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One entry of the subscriptions FAQ; both keys are required (see QuestionJsonAdapter). */
@JsonClass(generateAdapter = true)
data class Question(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
)

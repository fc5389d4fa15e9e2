/*
 * Groups the tutorial steps shown at start and at end, each list empty when absent.
 */
package tormevan.app.data.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tutorials(
    @Json(name = "start_tutorials") val startTutorial: List<TutorialStep> = emptyList(),
    @Json(name = "end_tutorials") val endTutorial: List<TutorialStep> = emptyList()
)

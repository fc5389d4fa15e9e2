/*
 * Holds a list of tutorial steps read from the JSON name "tutorials", empty when absent.
 */
package tormevan.app.data.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortTutorial(
    @Json(name = "tutorials") val tutorialSteps: List<TutorialStep> = emptyList()
)

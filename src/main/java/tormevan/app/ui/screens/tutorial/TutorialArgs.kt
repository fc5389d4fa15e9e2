/*
 * Navigation argument carrying the tutorial's control flow name, parsed from JSON.
 */
package tormevan.app.ui.screens.tutorial

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialArgs(
    val controlFlow: String,
)

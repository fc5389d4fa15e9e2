package tormevan.app.ui.screens.dalletec

import moshi.JsonClass

/**
 * Serialized as JSON and passed as a URL-encoded navigation argument.
 */
@JsonClass(generateAdapter = true)
data class DalleTecArgs(
    val controlFlow: String
)

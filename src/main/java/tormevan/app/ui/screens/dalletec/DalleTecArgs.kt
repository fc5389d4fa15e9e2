/*
 * The single string argument that DalleTecViewModel decodes and passes to DalleTecRequest.
 */
package tormevan.app.ui.screens.dalletec

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DalleTecArgs(
    val controlFlow: String
)

package tormevan.app.ui.screens.cydezo

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds CydeZoArgsJsonAdapter for this class; property names are the JSON
 * keys.
 */
@JsonClass(generateAdapter = true)
data class CydeZoArgs(
    val controlFlow: String,
    val vehicleId: Int,
    val cydeZoTexts: List<List<String>>,
)

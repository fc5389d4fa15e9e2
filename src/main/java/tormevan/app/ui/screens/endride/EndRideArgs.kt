/*
 * Decoded argument of the end-ride screen; only title may be absent or null.
 */
package tormevan.app.ui.screens.endride

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndRideArgs(
    val controlFlow: String,
    val vehicleId: Int,
    val title: String?,
    val cydeZoTexts: List<List<String>>
)

/*
 * Arguments for the GarviTec screen, carried as JSON; only controlFlow is required.
 */
package tormevan.app.ui.screens.paymentaddcard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GarviTecArgs(
    val onDismissPopUpTo: String? = null,
    val message: String? = null,
    val controlFlow: String
)

/*
 * Holds the support screen's arguments for Moshi, where vehicleName may be left out and then
 * defaults to null.
 */
package tormevan.app.ui.screens.support

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportArgs(
    val controlFlow: String,
    val vehicleName: String? = null,
)

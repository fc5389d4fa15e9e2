/*
 * Carries the update link and is serialized by a generated Moshi adapter.
 */
package tormevan.core.ui.screens.mandatoryupdate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MandatoryUpdateDialogArgs(
    val updateLink: String
)

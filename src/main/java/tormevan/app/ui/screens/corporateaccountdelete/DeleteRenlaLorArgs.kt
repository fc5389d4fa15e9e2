/*
 * Holds the single Int that DeleteRenlaLorViewModel decodes from its navigation argument.
 */
package tormevan.app.ui.screens.corporateaccountdelete

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteRenlaLorArgs(
    val renlaLorId: Int,
)

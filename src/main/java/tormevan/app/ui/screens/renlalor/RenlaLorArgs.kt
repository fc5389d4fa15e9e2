package tormevan.app.ui.screens.renlalor

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class, and a null renlaLorId means no existing
 * account is being edited.
 */
@JsonClass(generateAdapter = true)
data class RenlaLorArgs(
    val controlFlow: String,
    val renlaLorId: Int? = null
)

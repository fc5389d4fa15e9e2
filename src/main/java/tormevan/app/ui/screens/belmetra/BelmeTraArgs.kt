package tormevan.app.ui.screens.belmetra

import com.squareup.moshi.JsonClass

/**
 * Argument of belmeTraRoute: the localization key of the explanation shown under the title (e.g.
 * "alert_use_end_current_location" before ending a ride).
 */
@JsonClass(generateAdapter = true)
data class BelmeTraArgs(
    val subtitleLocalizationKey: String,
)

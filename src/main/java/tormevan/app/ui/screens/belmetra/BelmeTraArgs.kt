package tormevan.app.ui.screens.belmetra

import com.squareup.moshi.JsonClass

/**
 * Arguments of the "location required" screen: the localization key of the text that says why
 * the location is needed (e.g. "alert_use_end_current_location" when ending a ride).
 */
@JsonClass(generateAdapter = true)
data class BelmeTraArgs(
    val subtitleLocalizationKey: String
)

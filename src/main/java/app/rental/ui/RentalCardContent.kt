/*
 * Renders RentalStatusCard by passing each argument, in order, to the next card parameter. As a
 * result, zoneName becomes startText, vehicleName becomes endText, imageUrl becomes
 * returnLocation, statusText becomes returnDate, footer becomes pickupDate and width becomes
 * summaryAlpha.
 */
package app.rental.ui

import androidx.compose.runtime.Composable
import core.data.app.Localization
import tormevan.app.ui.screens.home.rental.RentalStatusCard

@Composable
fun RentalCardContent(
    uiState: Localization,
    title: String,
    subtitle: String,
    zoneName: String,
    vehicleName: String,
    imageUrl: String,
    statusText: String,
    footer: String,
    width: Float,
) {
    RentalStatusCard(
        localization = uiState,
        status = title,
        vehicleName = subtitle,
        startText = zoneName,
        endText = vehicleName,
        returnLocation = imageUrl,
        returnDate = statusText,
        pickupDate = footer,
        summaryAlpha = width,
    )
}

package app.rental.ui

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.home.rental.RentalDetailRow

@Composable
fun RentalSectionContent(
    label: String,
    description: String,
    onClick: () -> Unit,
) {
    // Thin wrapper that passes all three arguments straight to RentalDetailRow.
    RentalDetailRow(label, description, onClick)
}

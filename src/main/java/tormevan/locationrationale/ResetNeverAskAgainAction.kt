/*
 * Clears the never-ask-again location flag through the view model's location source. It suspends,
 * so callers launch it.
 */
package tormevan.locationrationale

import tormevan.core.ui.screens.locationrationale.LocationRationaleViewModel

suspend fun ResetNeverAskAgainAction(
    viewModel: LocationRationaleViewModel
) {
    with(viewModel) {
        locationSource.resetNeverAskAgainLocationPermission()
    }
}

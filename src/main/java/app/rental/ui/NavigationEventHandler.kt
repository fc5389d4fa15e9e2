package app.rental.ui

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import tormevan.core.ui.screens.locationrationale.LocationRationaleResult

class NavigationEventHandler(
    private val viewModel: RentalHomeViewModel,
) {
    fun handle(navigationEvent: LocationRationaleResult): Boolean {
        // Accepting the location rationale zooms to the user and declining zooms to park zones.
        // Any other result changes nothing but is still reported as handled.
        if (navigationEvent == LocationRationaleResult.Allowed) {
            viewModel.zoomToUserLocation()
        } else if (navigationEvent == LocationRationaleResult.Dismissed) {
            viewModel.zoomToParkZones()
        }
        return true
    }
}

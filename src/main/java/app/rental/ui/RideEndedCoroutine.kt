/*
 * Handles the end of a ride by suspending until updateRentalDateIfNecessary finishes.
 */
package app.rental.ui

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

internal suspend fun RentalHomeViewModel.onRideEnded() {
    updateRentalDateIfNecessary()
}

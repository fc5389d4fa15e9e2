package app.rental.ui

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import startride.StartRideResultSuccess

/**
 * Refreshes the current ride resource when the [StartRideResultSuccess] belongs to the
 * `RENTAL` control flow.
 *
 * @return always `true`.
 */
fun RentalHomeViewModel.handleRentalReturnRefresh(
    event: StartRideResultSuccess,
): Boolean {
    // Events from other flows still return true, so the result counts as consumed without a
    // refresh.
    if (event.controlFlow != "RENTAL") return true

    currentRide.invalidate()
    return true
}

package app.rental.ui

import endride.EndRideResult
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * Resets the rental state when the [EndRideResult] belongs to the `RENTAL` control flow.
 *
 * @return `true` when the result belongs to the `RENTAL` control flow, `false` otherwise.
 */
fun RentalHomeViewModel.filterRentalNavigationResult(
    result: EndRideResult,
): Boolean {
    // Results from other control flows are left untouched and reported as not handled.
    if (result.controlFlow != "RENTAL") return false

    // Ending a rental ride clears all rental state.
    clearRental()

    return true
}

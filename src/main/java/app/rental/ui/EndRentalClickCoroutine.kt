/*
 * Routes the result of an end-rental request to one of three navigation events.
 */
package app.rental.ui

import apierror.dialog.ApiErrorNavigation
import endride.buildEndRideRoute
import tormevan.app.data.vehicle.VehicleStatusEndingRideResponse
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import tormevan.core.ui.screens.apierror.DialogArgs

internal fun RentalHomeViewModel.endRentalClick(result: VehicleStatusEndingRideResponse) {
    // A ride that has already ended clears the rental, and a dialog is shown only when the
    // response carries a message.
    if (result.action == "RIDE_ENDED"){
        clearRental()
        result.message?.let { navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(it), null, false, 6))}
        return
    }
    // An available vehicle opens the end-ride screen in RENTAL mode with its id, name and texts;
    // both checks are needed before the vehicle is read.
    if (result.isAvailable == true && result.vehicle != null) {
        navigator.sendEvent(
            buildEndRideRoute(EndRideArgs(
                "RENTAL",
                result.vehicle.id,
                result.vehicle.name,
                result.cydeZoTexts
            )))
        return
    }
    // Every other outcome shows an error dialog, with an empty message when the response has none.
    navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(result.message ?: ""), null, false, 6))
}

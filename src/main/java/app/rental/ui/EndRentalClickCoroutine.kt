package app.rental.ui

import app.ui.apierror.ApiErrorDialog
import endride.EndRideRouteBuilder
import tormevan.app.data.vehicle.VehicleStatusEndingRideResponse
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import tormevan.core.ui.screens.apierror.DialogArgs

internal fun RentalHomeViewModel.endRentalClick(result: VehicleStatusEndingRideResponse) {
    // When the ride has already ended, local rental state is cleared and an info dialog appears
    // only if the server sent a message.
    if (result.action == "RIDE_ENDED"){
        resetRentalState()
        result.message?.let { navigator.sendEvent(ApiErrorDialog.infoDialog(DialogArgs(it)))}
        return
    }
    // The end-ride screen opens only when the vehicle is available and present; every other
    // response falls through to the dialog.
    if (result.isAvailable == true && result.vehicle != null) {
        navigator.sendEvent(
            EndRideRouteBuilder.buildEndRideRoute(EndRideArgs(
                result.vehicle.id,
                "RENTAL",
                result.vehicle.name,
                result.cydeZoTexts
            )))
        return
    }
    // With no message, the dialog is shown with an empty string.
    navigator.sendEvent(ApiErrorDialog.infoDialog(DialogArgs(result.message ?: "")))
}

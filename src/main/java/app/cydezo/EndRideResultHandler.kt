/*
 * Handles the end-ride answer through the view model's navigator and state. An EndRide clears the
 * stored photos, stores the result for the home entry and then opens the rating screen. An
 * EndRideResponseError stops the loading state, may show a dialog and may move back to a step. Any
 * other response type changes nothing.
 */
package app.cydezo

import androidx.navigation.navOptions
import apierror.dialog.ApiErrorNavigation
import app.navigation.rides.RateRideRoutes
import app.vehicle.EndRideResponse
import endride.EndRideResult
import tormevan.app.data.vehicle.EndRide
import tormevan.app.data.vehicle.EndRideResponseError
import tormevan.app.ui.screens.cydezo.BelmeTraStateUpdate
import tormevan.app.ui.screens.cydezo.CydeZoViewModel
import tormevan.app.ui.screens.rateride.RateRideArgs
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * The answer to the end-ride request sent with the parking photos. An ended ride tells home (the
 * result is set before leaving) and opens the rating screen on top of home; a refusal shows the
 * server's message (a stale location with its own result code, which leads to the location
 * alert), goes back to the photo the server asks to retake, and stops the loading button.
 */
class EndRideResultHandler(private val viewModel: CydeZoViewModel) : suspend (EndRideResponse) -> Unit {
    override suspend fun invoke(result: EndRideResponse) {
        if (result is EndRide) {
            // The photos are cleared before leaving, so a later ride starts with an empty set.
            viewModel.photoRepository.clear()
            // The result is stored on the home entry before navigating, so home already has it
            // when the rating screen is closed.
            viewModel.navigator.setResult(
                EndRideResult(viewModel.args.vehicleId, viewModel.args.controlFlow),
                "EndRideNavigationResult",
                "homeRoute"
            )
            val rateRideArgs = RateRideArgs(
                totalPaid = result.totalPaid,
                paymentInfo = result.paymentInfo,
                rideId = result.rideId,
                controlFlow = viewModel.args.controlFlow
            )
            viewModel.navigator.navigate(
                RateRideRoutes.buildRateRideRoute(rateRideArgs, navOptions {
                    // launchSingleTop keeps a repeated answer from stacking a second rating
                    // screen. popUpTo without inclusive removes everything above home but keeps
                    // home.
                    launchSingleTop = true
                    popUpTo("homeRoute") { }
                })
            )
        } else if (result is EndRideResponseError) {
            // The loading state is reset first, so the button works again whatever follows.
            viewModel.reduce(null, BelmeTraStateUpdate)
            val message = result.message
            // Only a stale location with a message gets the emoji dialog and its result code. A
            // stale location without a message shows no dialog.
            if (result.isUserLocationOutdated && message != null) {
                val dialogArgs = DialogArgs(
                    icon = DialogIcon.EmojiDialogIcon(text = "📡"),
                    message = message,
                    resultCode = viewModel.locationOutdatedResultCode
                )
                viewModel.navigator.navigate(ApiErrorNavigation.`buildApiErrorDestination$default`(dialogArgs, null, false, 6))
            } else if (message != null) {
                // Any other error shows a plain dialog, and only when the server sent a message.
                viewModel.navigator.navigate(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = message), null, false, 6))
            }
            val retake = result.retakeImageNumber
            // A null retakeImageNumber leaves the rider on the current step.
            if (retake != null) {
                viewModel.goToStep(retake)
            }
        }
    }
}

/*
 * Handles the outcome of an end-ride request by its runtime type. A successful EndRide posts an
 * EndRideResult for the home route under the key "EndRideNavigationResult", then opens the
 * rate-ride screen with the payment details. An EndRideResponseError with a message opens the API
 * error dialog. When the error flags an outdated user location, the dialog gets an emoji icon and
 * locationOutdatedResultCode, so its reply can be recognised. Any other result, or an error with a
 * null message, does nothing.
 */
package endride

import app.navigation.rides.RateRideRoutes
import apierror.dialog.ApiErrorNavigation
import androidx.navigation.navOptions
import tormevan.app.data.vehicle.EndRide
import tormevan.app.data.vehicle.EndRideResponseError
import tormevan.app.ui.screens.endride.EndRideViewModel
import tormevan.app.ui.screens.rateride.RateRideArgs
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs

fun EndRideResultCoroutine(result: Any?, viewModel: EndRideViewModel) {
    // Either show a dialog or navigate to the rate ride screen
    if (result is EndRide) {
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
        // launchSingleTop avoids a duplicate rate-ride entry on top, and popUpTo("homeRoute") pops
        // the entries above home before the new screen is pushed.
        val rateRideRoute = RateRideRoutes.buildRateRideRoute(rateRideArgs, navOptions { val options = this
            options.launchSingleTop = true
            options.popUpTo("homeRoute") { } })
        viewModel.navigator.navigate(rateRideRoute)
    } else if(result is EndRideResponseError) {

        if (result.isUserLocationOutdated && result.message != null) {
            val dialogArgs = DialogArgs(
                icon = DialogIcon.EmojiDialogIcon(text = "📡"),
                message = result.message,
                resultCode = viewModel.locationOutdatedResultCode
            )
            viewModel.navigator.navigate(ApiErrorNavigation.`buildApiErrorDestination$default`(dialogArgs, null, false, 6))
        } else if (result.message != null) {
            viewModel.navigator.navigate(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = result.message), null, false, 6))
        }
    }
}

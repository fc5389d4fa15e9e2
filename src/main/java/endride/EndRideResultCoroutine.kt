package endride

import app.navigation.rides.RateRideRoutes
import apierror.dialog.ApiErrorDialogs
import tormevan.app.data.vehicle.EndRide
import tormevan.app.data.vehicle.EndRideResponseError
import tormevan.app.ui.screens.endride.EndRideViewModel
import tormevan.app.ui.screens.rateride.RateRideArgs
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * The result is set before navigating so the home route gets it even though the rate ride screen
 * is shown next.
 */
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
        val rateRideRoute = RateRideRoutes.buildRateRideRoute(rateRideArgs, se.f1_2.x { options: p6.n0_2 ->
            options.b = true
            // The second option is given the home route, so that route is where the back stack is
            // cut when rate ride opens.
            options.a(p6.m0_2.l, "homeRoute") })
        viewModel.navigator.navigate(rateRideRoute)
    } else if(result is EndRideResponseError) {

        // A stale location gets its own result code so the dialog response can lead to the
        // location alert.
        if (result.isUserLocationOutdated && result.message != null) {
            val dialogArgs = DialogArgs(
                dialogIcon = DialogIcon.EmojiDialogIcon(emoji = "📡"),
                message = result.message,
                resultCode = viewModel.locationOutdatedResultCode
            )
            viewModel.navigator.navigate(ApiErrorDialogs.dialogEvent(dialogArgs))
        } else if (result.message != null) {
            viewModel.navigator.navigate(ApiErrorDialogs.dialogEvent(DialogArgs(message = result.message)))
        }
    }
}

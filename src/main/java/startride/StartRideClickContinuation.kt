/*
 * Maps a start-ride response to navigation events sent through the view model's dispatcher,
 * reading the control flow from its arguments. An error takes exactly one branch, checked in
 * order: payment method, ID verification, wallet, ended rental, then a generic dialog. A success
 * pops the start-ride screen and returns a result built from the response. onResponse sends events
 * and keeps no state of its own.
 */
package startride

import apierror.dialog.ApiErrorNavigation
import idverification.createIdVerificationRequiredRoute
import app.ui.navigation.NavigationEvent
import tormevan.app.data.vehicle.StartRideResponseError
import tormevan.app.data.vehicle.StartRideResponseSuccess
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.startride.StartRideViewModel
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import app.vehicle.StartRideResponse
import wallet.createWalletRoute

/**
 * Turns the result of a start-ride request into navigation events: error dialogs,
 * follow-up screens, or popping back with the ride result.
 */
class StartRideClickContinuation(
    private val response: StartRideResponse,
    private val viewModel: StartRideViewModel,
) {

    /**
     * A response that is neither the error type nor the success type sends no event.
     */
    fun onResponse() {
        if (response is StartRideResponseError) {
            // A payment method carried by the error is stored as a result for the home route
            // before any branch runs, so it is set even when a dialog follows.
            response.selectedPaymentMethod?.also {
                viewModel.dispatcher.setResult(it, "SelectedPaymentMethodResult", "homeRoute")
            }

            val message = response.message
            // Only the first true flag acts, so an error with both actionOpenPaymentMethod and
            // actionOpenWallet opens only the payment method screen.
            if (response.actionOpenPaymentMethod) {
                viewModel.pricing.navigateToPaymentMethod(viewModel.args.controlFlow, message, null, null)
            } else if (response.actionDocumentVerificationRequired == true) {
                val event = createIdVerificationRequiredRoute(
                    argument = IdVerificationRequiredArgs(
                        userVerificationId = response.userVerificationId
                    )
                )
                viewModel.dispatcher.sendEvent(event)
            } else if (response.actionOpenWallet) {
                // The dialog is sent before the wallet route, and only when there is a message;
                // the wallet route is sent either way.
                if (!message.isNullOrEmpty()) {
                    viewModel.dispatcher.sendEvent(
                        ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = message), null, false, 6)
                    )
                }
                viewModel.dispatcher.sendEvent(
                    createWalletRoute(
                        args = WalletArgs(
                            controlFlow = viewModel.args.controlFlow,
                            afterSuccessPopUp = true
                        )
                    )
                )
            } else if (response.error == "rental_ended") {
                // An ended rental first pops up to and including the start-ride route with an
                // error result, then shows a dialog only if there is a message.
                val rentalEvent = NavigationEvent.PopBackStackUpTo(
                    route = "startRideRoute/{argumentPlaceholder}",
                    inclusive = true,
                    result = NavigationEvent.NavigationResultItem(
                        value = StartRideResultError(),
                        key = "StartRideNavigationResultError"
                    )
                )

                viewModel.dispatcher.sendEvent(rentalEvent)

                if (!message.isNullOrEmpty()) {
                    val dialogEvent = ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = message), null, false, 6)

                    viewModel.dispatcher.sendEvent(dialogEvent)
                }
            } else {
                // Any other error always shows a dialog, with an empty message when none is given.
                viewModel.dispatcher.sendEvent(
                    ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = message.orEmpty()), null, false, 6)
                )
            }
        } else if (response is StartRideResponseSuccess) {
            // Removes the start-ride route and returns the vehicle, addons, max rides and current
            // control flow under the success key.
            viewModel.dispatcher.sendEvent(
                NavigationEvent.PopBackStackUpTo(
                    route = "startRideRoute/{argumentPlaceholder}",
                    inclusive = true,
                    result = NavigationEvent.NavigationResultItem(
                        value = StartRideResultSuccess(
                            vehicle = response.vehicle,
                            addons = response.addons,
                            maxRides = response.maxRides,
                            controlFlow = viewModel.args.controlFlow
                        ),
                        key = "StartRideNavigationResultSuccess"
                    )
                )
            )
        }
    }

}

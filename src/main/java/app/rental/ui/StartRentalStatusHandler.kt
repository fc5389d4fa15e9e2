package app.rental.ui

import apierror.dialog.ApiErrorNavigation
import idverification.createIdVerificationRequiredRoute
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.startride.StartRideArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import startride.StartRideRouteBuilder
import wallet.createWalletRoute

/**
 * Interprets the [tormevan.app.data.vehicle.VehicleStatusResponse] returned by the
 * start-rental flow and routes the user to the appropriate next screen:
 *
 *  - `actionOpenPaymentMethod == true`  → show the message as a `SHARING` popup
 *  - `actionSaveCard / actionOpenWallet`→ show an error dialog if there is a message, then open the wallet page
 *  - `actionDocumentVerificationRequired` → launch the ID verification flow
 *  - `isAvailable == true && vehicle != null` → open the start-ride screen
 *  - otherwise → show a generic API error dialog
 */
fun RentalHomeViewModel.handleStartRentalStatus(
    status: VehicleStatusResponse,
    phone: String,
) {
    // Keeps the previous payment method when the response carries none.
    status.selectedPaymentMethod?.let { selectedPaymentMethod.value = it }

    val vehicle = status.vehicle
    // Stored even when null, so a failed check clears any earlier selection.
    selectedVehicle.value = vehicle

    // Branch order matters: the first matching action wins, so a payment prompt takes priority
    // over verification or starting the ride.
    when {
        status.actionOpenPaymentMethod -> {
            vehicleCatalog.navigateToPaymentMethod(
                "SHARING",
                status.message,
                null,
                null,
            )
        }

        // Any message is shown as an error dialog before the wallet opens, and the wallet always
        // opens in this branch.
        status.actionSaveCard || status.actionOpenWallet -> {
            if (!status.message.isNullOrEmpty()) {
                navigator.sendEvent(
                    ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = status.message), null, false, 6)
                )
            }

            navigator.sendEvent(
                createWalletRoute(
                    WalletArgs(
                        controlFlow = "RENTAL",
                        isNeedAddCard = status.actionSaveCard,
                        afterSuccessPopUp = true,
                    )
                )
            )
        }

        // Compared with true, so a null flag counts as not required.
        status.actionDocumentVerificationRequired == true -> {
            navigator.sendEvent(
                createIdVerificationRequiredRoute(
                    IdVerificationRequiredArgs(userVerificationId = status.userVerificationId)
                )
            )
        }

        // Both conditions are needed because the start-ride route reads the vehicle's id and name.
        status.isAvailable == true && vehicle != null -> {
            navigator.sendEvent(
                StartRideRouteBuilder.buildRoute(
                    StartRideArgs(
                        controlFlow = "RENTAL",
                        vehicleId = vehicle.id,
                        title = vehicle.name,
                        paymentMethodId = phone,
                    )
                )
            )
        }

        else -> {
            // A null message still opens the dialog, with empty text.
            val args = DialogArgs(message = status.message ?: "")
            navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(args, null, false, 6))
        }
    }
}

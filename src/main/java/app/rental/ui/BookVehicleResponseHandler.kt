/*
 * Applies a booking response to the view model. A success stores the new rental and vehicle and
 * invalidates the current ride. An error can restore the payment method and route to the
 * payment-method, ID-verification or wallet screen. It can also show an error dialog, invalidate
 * the ride or reload available cars. Null or any other response type changes nothing, and `handle`
 * always returns true.
 */
package app.rental.ui

import app.rent.repository.BookVehicleResponse
import apierror.dialog.ApiErrorNavigation
import idverification.createIdVerificationRequiredRoute
import tormevan.app.data.rent.BookVehicleResponseError
import tormevan.app.data.rent.BookVehicleResponseSuccess
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import androidx.lifecycle.viewModelScope
import wallet.createWalletRoute

class BookVehicleResponseHandler(
    private val viewModel: RentalHomeViewModel,
) {
    suspend fun handle(response: BookVehicleResponse?): Boolean {
        if (response is BookVehicleResponseSuccess) {
            val rental = response.rental
            // The rental and the vehicle are both taken from the same success response, so the two
            // stay consistent.
            viewModel.currentRental.value = rental
            viewModel.selectedVehicle.value = response.vehicle
            viewModel.currentRide.invalidate()
        } else {
            if (response is BookVehicleResponseError) {
                // The server's payment method replaces the current selection only when the
                // response carries one.
                response.selectedPaymentMethod?.let { selected ->
                    viewModel.selectedPaymentMethod.value = selected
                }
                val message = response.message
                // Opening the payment-method screen takes precedence. When it is set, no
                // ID-verification or wallet route and no dialog is sent, and the message goes to
                // that screen instead.
                if (response.actionOpenPaymentMethod) {
                    viewModel.vehicleCatalog.navigateToPaymentMethod("RENTAL", message, null, null)
                } else {
                    // The flag is nullable, so null counts as false. ID verification is checked
                    // before the wallet flags, so only its route is sent when both apply.
                    if (response.actionDocumentVerificationRequired == true) {
                        val route = createIdVerificationRequiredRoute(
                            IdVerificationRequiredArgs(response.userVerificationId),
                        )
                        viewModel.navigator.sendEvent(route)
                    } else if (response.actionSaveCard || response.actionOpenWallet) {
                        // `isNeedAddCard` follows `actionSaveCard`, so `actionOpenWallet` alone
                        // opens the wallet without asking for a card.
                        val route = createWalletRoute(
                            WalletArgs(
                                controlFlow = "RENTAL",
                                isNeedAddCard = response.actionSaveCard,
                                afterSuccessPopUp = true,
                            ),
                        )
                        viewModel.navigator.sendEvent(route)
                    }
                    // This check runs after any route above, so both a screen change and an error
                    // dialog can be sent for one response.
                    if (!message.isNullOrEmpty()) {
                        val dialogRoute = ApiErrorNavigation.`buildApiErrorDestination$default`(
                            DialogArgs(
                                message = message,
                                icon = DialogIcon.EmojiDialogIcon(text = "❗"),
                            ),
                            null, false, 6,
                        )
                        viewModel.navigator.sendEvent(dialogRoute)
                    }
                }
                // This check and the REFRESH check run whichever navigation branch was taken,
                // including the payment-method one.
                if (response.error == "booking_active") {
                    viewModel.currentRide.invalidate()
                }
                if (response.action == "REFRESH") {
                    viewModel.loadAvailableCars(viewModel.viewModelScope)
                }
            }
        }
        return true
    }
}

/*
 * Acts on a reservation response, checking cases in priority order. A required ID verification
 * opens that screen. A message-only response is logged to the tracker. A response needing neither
 * a top-up nor a payment method sets the repository's reservation status. Otherwise an optional
 * error dialog is sent, followed by the wallet screen. Exactly one branch runs per response.
 */
package app.sharing.coroutines

import apierror.ApiErrorDialogRoute
import app.home.compose.HeaderStatus
import idverification.createIdVerificationRequiredRoute
import tormevan.app.data.vehicle.ReserveVehicleResponse
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import wallet.createWalletRoute

class ReserveVehicleResponseHandler(private val viewModel: VehicleCardViewModel, private val vehicleId: Int) {
    suspend fun invokeSuspend(response: ReserveVehicleResponse) {
        val reason = response.idVerificationRequired

        // Comparing with true means a null or false value falls through to the other checks.
        if (reason == true) {
            val args = IdVerificationRequiredArgs(response.idVerificationText)
            viewModel.navigator.sendEvent(createIdVerificationRequiredRoute(args))
        } else {
            val messageOnly = response.messageOnly
            val responseStr = response.message

            if (messageOnly) {
                viewModel.sharingTracker.trackEvent("SHARING", responseStr, null, null)
            } else {
                val topUpRequired = response.topUpRequired
                val paymentMethodRequired = response.paymentMethodRequired

                if (!topUpRequired && !paymentMethodRequired) {
                    val repository = viewModel.vehicleRepository
                    // A missing balance is stored as 0.
                    val reservationBalance = response.reservationBalance ?: 0
                    val endTime = response.endTime
                    val id = vehicleId
                    // The header status holds the balance, the end time and the vehicle id, so a
                    // reserve for vehicle 7 with no balance stores (0, endTime, 7).
                    repository.reservationStatus.value = HeaderStatus.Reservation(reservationBalance, endTime, id)
                } else {
                    // A null or empty message skips the dialog, but the wallet route is still
                    // sent.
                    if (responseStr != null && responseStr.isNotEmpty()) {
                        viewModel.navigator.sendEvent(ApiErrorDialogRoute.buildRoute(DialogArgs(response.message)))
                    }
                    // The wallet args carry the top-up need, so a case needing only a payment
                    // method passes false.
                    viewModel.navigator.sendEvent(createWalletRoute(WalletArgs("SHARING", response.topUpRequired, true)))
                }
            }
        }
    }
}

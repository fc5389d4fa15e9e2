package app.usecases

import app.ui.navigation.Navigator
import logging.Logger2
import crashreporting.CrashReporter
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import idverificationrequired.createIdVerificationRequiredRoute
import wallet.createWalletRoute
import apierror.createDialogRoute

/**
 * Routes the user according to the flags of a vehicle status response and
 * passes the vehicle on to [handleResponse]'s block when it may be used.
 */
class VehicleStatusHandler(
    private val navigator: Navigator,
    private val analytics: Analytics,
) {
    /**
     * Checks run in a fixed order and the first matching flag wins: payment method, ID
     * verification, wallet or card, availability. Only when none of them returns is block invoked.
     */
    suspend fun handleResponse(response: VehicleStatusResponse, block: suspend (Vehicle) -> Unit) {
        val message = response.message

        // Routes through analytics instead of the navigator and ends handling here, so no later
        // flag is looked at.
        if (response.actionOpenPaymentMethod) {
            analytics.navigateToPaymentMethod("SHARING", message, null, null)
            return
        }
        // The flag is nullable; null counts as false.
        if (response.actionDocumentVerificationRequired == true) {
            navigator.sendEvent(createIdVerificationRequiredRoute(IdVerificationRequiredArgs(response.userVerificationId)))
            return
        }
        if (response.actionOpenWallet || response.actionSaveCard) {
            // A dialog is queued before the wallet route only when there is text to show.
            if (!message.isNullOrEmpty()) {
                navigator.sendEvent(createDialogRoute(DialogArgs(message)))
            }
            navigator.sendEvent(
                createWalletRoute(
                    WalletArgs(
                        "SHARING",
                        response.actionSaveCard,
                        true
                    )
                )
            )
            return
        }
        // A null isAvailable is treated as unavailable; a null message becomes an empty dialog
        // text.
        if (response.isAvailable != true) {
            navigator.sendEvent(createDialogRoute(DialogArgs(message ?: "")))
            return
        }
        // A usable response without a vehicle is logged and recorded as an error, and block is not
        // called.
        response.vehicle?.let { block.invoke(it) } ?: run {
            val error = Throwable("Vehicle should not be null")
            Logger2.log(error)
            CrashReporter.get().record(error)
        }
    }
}

/*
 * Checks the response's flags in a fixed order and stops at the first that matches. Each match
 * sends navigation events or opens the payment method screen and then returns. Only a response
 * that passes every check and carries a vehicle reaches the caller's block.
 */
package app.usecases

import app.ui.navigation.Navigator
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import idverification.createIdVerificationRequiredRoute
import wallet.createWalletRoute
import apierror.dialog.ApiErrorNavigation

/**
 * Routes the user according to the flags of a vehicle status response and
 * passes the vehicle on to [handleResponse]'s block when it may be used.
 */
class VehicleStatusHandler(
    private val navigator: Navigator,
    private val analytics: PaymentNavigator,
) {
    suspend fun handleResponse(response: VehicleStatusResponse, block: suspend (Vehicle) -> Unit) {
        val message = response.message

        // The payment-method redirect takes priority over the ID verification and wallet flags.
        if (response.actionOpenPaymentMethod) {
            analytics.navigateToPaymentMethod("SHARING", message, null, null)
            return
        }
        // Compared with true, so a null flag counts as not required.
        if (response.actionDocumentVerificationRequired == true) {
            navigator.sendEvent(createIdVerificationRequiredRoute(IdVerificationRequiredArgs(response.userVerificationId)))
            return
        }
        if (response.actionOpenWallet || response.actionSaveCard) {
            // A null or empty message skips the dialog. Otherwise the dialog event is sent before
            // the wallet route, so one response yields two events.
            if (!message.isNullOrEmpty()) {
                navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message), null, false, 6))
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
        // A null availability counts as unavailable, and a null message becomes empty dialog text.
        if (response.isAvailable != true) {
            navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message ?: ""), null, false, 6))
            return
        }
        // A null vehicle at this point is logged to Timber and Crashlytics, and block is not
        // called.
        response.vehicle?.let { block.invoke(it) } ?: run {
            val error = Throwable("Vehicle should not be null")
            Timber.e(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}

/*
 * Routes the outcome of a taxi ride request to the matching follow-up on the RequestTaxiRide view
 * model. On success, an immediate ride starts the live driver search and reports its ride id. A
 * scheduled ride instead shows a celebration dialog, reports null and resets the view model. On
 * error, any payment method the server attached is handed back first, then the action string picks
 * a dialog, the wallet or payment-method screen, or a reload of taxi classes.
 */
package app.ui.common

import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.data.taxi.TaxiRequestRideResponseError
import tormevan.app.data.taxi.TaxiRequestRideResponseSuccess
import tormevan.app.ui.screens.home.taxi.RequestTaxiRide
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import taxi.TaxiRequestRideResponse
import wallet.createWalletRoute
import apierror.dialog.ApiErrorNavigation

class RequestRideResultLambda(
    private val viewModel: RequestTaxiRide,
    private val onResult: (Int?) -> Unit,
    private val scope: CoroutineScope,
) {
    /**
     * Result types other than the success and error variants fall into the empty branch and are
     * ignored.
     */
    suspend operator fun invoke(result: TaxiRequestRideResponse) {
        when (result) {
            is TaxiRequestRideResponseSuccess -> {
                handleSuccess(result)
            }

            is TaxiRequestRideResponseError -> {
                handleError(result)
            }

            else -> {}
        }
    }

    private suspend fun handleError(result: TaxiRequestRideResponseError) {
        // Passes the server-chosen payment method back to the home route under the
        // SelectedPaymentMethodResult key before any action runs, so it is set even for unknown
        // actions.
        result.selectedPaymentMethod?.let { paymentMethod ->
            viewModel.dialogNavigator.setResult(
                paymentMethod,
                "SelectedPaymentMethodResult",
                "homeRoute"
            )
        }
        val message = result.message
        val messageTitle = result.messageTitle
        val action = result.action
        when (action) {
            "SESSION_EXPIRED" -> {
                viewModel.paymentSource.showErrorDialog(
                    messageTitle,
                    message
                )
                // The error dialog is shown first; the class list is reloaded only when places are
                // known, and a null places value skips the reload.
                viewModel.places.value?.let {
                    viewModel.getTaxiClasses(
                        parentScope = scope,
                        places = it,
                        onSuccess = NoOpUnitAction,
                        onFinish = DismissUnitAction
                    )
                }
                return
            }

            "OPEN_WALLET" -> {
                viewModel.dialogNavigator.sendEvent(
                    createWalletRoute(WalletArgs(controlFlow = "TAXI"))
                )
                viewModel.paymentSource.showErrorDialog(
                    messageTitle,
                    message
                )
                // Suspends for 500 ms after navigating, so the caller resumes only after that
                // pause.
                delay(500)
                return
            }

            "OPEN_PAYMENT_METHOD" -> {
                viewModel.rideRouter.navigateToPaymentMethod(
                    /* controlFlow = */ "TAXI",
                    /* message = */ message,
                    /* messageTitle = */ messageTitle,
                    /* amount = */ result.amount
                )
                delay(500)
                return
            }

            else -> viewModel.paymentSource.showErrorDialog(messageTitle, message)
        }
    }

    private suspend fun handleSuccess(result: TaxiRequestRideResponseSuccess) {
        if (!result.scheduledRide) {
            // Expects places to be set and the last taxi classes response to be a success. Each
            // waypoint is read as [latitude, longitude], so [41.0, 29.0] becomes LatLng(41.0,
            // 29.0).
            val places = viewModel.places.value!!.map { it.toLatLng() }
            val stops = (viewModel.taxiClassesResponse.value as TaxiClassesResponseSuccess)
                .waypoints.map { LatLng(it[0], it[1]) }
            viewModel.lookingForTaxi.startSearch(result.rideId, 0, places, stops)
            onResult(result.rideId)
        } else {
            viewModel.dialogNavigator.sendEvent(
                ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(
                    icon = DialogIcon.EmojiDialogIcon(text = "🥳"),
                    title = viewModel.preferences.localizations.first()
                        .translate("taxi.scheduled.ride.message.success")
                ), null, false, 6)
            )
            // Null tells the caller that no ride id is tracked for a scheduled ride; the view
            // model is reset only after this callback.
            onResult(null)
            viewModel.reset()
        }
    }
}

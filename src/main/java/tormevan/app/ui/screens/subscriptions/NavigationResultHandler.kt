/*
 * Routes an incoming result event by its code to one of three subscription-screen actions: buying
 * the selected subscription, opening the wallet, or opening payment-method entry. Codes that match
 * none of them are ignored, and the handler returns true in every case.
 */
package tormevan.app.ui.screens.subscriptions

import apierror.dialog.ApiErrorResponse
import paymentmethod.PaymentMethodRouteKt
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import wallet.createWalletRoute

class NavigationResultHandler(private val viewModel: SubscriptionViewModel) {

	suspend operator fun invoke(event: ApiErrorResponse): Boolean {
		when (event.code) {
			viewModel.purchaseConfirmationResultCode -> {
				// With no subscription selected, the purchase is skipped, but the event still
				// counts as handled.
				val selectedSubscription = viewModel.getState().selectedSubscription ?: return true
				viewModel.purchaseSubscription(selectedSubscription.id)
			}
			viewModel.openWalletResultCode -> viewModel.navigator.sendEvent(
				createWalletRoute(
					WalletArgs(
						controlFlow = "SHARING"
					)
				)
			)
			viewModel.openPaymentMethodResultCode -> {
				// For example, 1500 is passed on as the amount, while 0 or -3 become null.
				val amountAsLong = viewModel.openPaymentMethodAmount
				// A non-positive amount means no preset amount
				val walletAmount = if (amountAsLong > 0L) amountAsLong else null
				viewModel.navigator.sendEvent(
					PaymentMethodRouteKt.buildDefaultRoute(
						PaymentMethodArgs(
							controlFlow = "SHARING",
							amount = walletAmount,
							closeButton = true,
							afterSuccessPopUp = true,
						)
					)
				)
			}
		}

		return true
	}

}

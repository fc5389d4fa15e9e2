/*
 * Navigates from the wallet to the payment method screen by sending, as a navigator event, the
 * default route built from the wallet's controlFlow and afterSuccessPopUp arguments.
 */
package tormevan.app.ui.screens.wallet

import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import paymentmethod.PaymentMethodRouteKt.buildDefaultRoute

class PaymentMethodClickHandler(
    private val viewModel: tormevan.app.ui.screens.wallet.WalletViewModel,
) : () -> Unit {
    override fun invoke() {
        val walletArgs = viewModel.args
        viewModel.navigator.sendEvent(
            buildDefaultRoute(
                PaymentMethodArgs(
                    controlFlow = walletArgs.controlFlow,
                    afterSuccessPopUp = walletArgs.afterSuccessPopUp,
                ),
            )
        )
    }
}

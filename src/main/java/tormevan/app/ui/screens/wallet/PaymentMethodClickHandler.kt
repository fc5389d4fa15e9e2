package tormevan.app.ui.screens.wallet

import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import routes.createDefaultRoute

class PaymentMethodClickHandler(
    private val viewModel: tormevan.app.ui.screens.wallet.WalletViewModel,
) : () -> Unit {
    override fun invoke() {
        // The control flow and after-success popup are passed on unchanged, so the payment method
        // screen returns the same way the wallet was opened.
        val walletArgs = viewModel.walletArgs
        viewModel.navigator.sendEvent(
            createDefaultRoute(
                paymentMethodArgs = PaymentMethodArgs(
                    controlFlow = walletArgs.controlFlow,
                    afterSuccessPopUp = walletArgs.afterSuccessPopUp,
                ),
            )
        )
    }
}

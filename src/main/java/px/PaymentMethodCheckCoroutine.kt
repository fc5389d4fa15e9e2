/*
 * Once the first non-null wallet arrives, it either opens the payment method route or clears the
 * pending flag and requests a zero payment, as paymentMethodFlow decides, and returns true either
 * way.
 */
package px

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import paymentmethod.PaymentMethodRouteKt.buildDefaultRoute
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel

class PaymentMethodCheckCoroutine(private val viewModel: WalletViewModel) {
    suspend operator fun invoke(): Boolean {
        val walletResponse = viewModel.wallet.filterNotNull().first()
        if (walletResponse.paymentMethodFlow) {
            // No amount is passed here, and afterSuccessPopUp is always true rather than taken
            // from args.
            viewModel.navigator!!.sendEvent(
                buildDefaultRoute(
                    PaymentMethodArgs(viewModel.args.controlFlow, afterSuccessPopUp = true)
                )
            )
        } else {
            viewModel.isPaymentPending = false
            viewModel.requestPayment(0L)
        }
        return true
    }
}

/*
 * Pays the required amount from the view model's args: after the first non-null wallet, it either
 * opens the payment method route with that amount or requests the payment directly, as
 * paymentMethodFlow decides.
 */
package px

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import paymentmethod.PaymentMethodRouteKt.buildDefaultRoute
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel

class PayRequiredAmountCoroutine(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        // Suspends until the wallet flow holds a non-null value; later emissions are ignored.
        val walletResponse = viewModel.wallet.filterNotNull().first()
        if (walletResponse.paymentMethodFlow) {
            val args = viewModel.args
            viewModel.navigator!!.sendEvent(
                buildDefaultRoute(
                    PaymentMethodArgs(
                        args.controlFlow, args.requiredAmount, afterSuccessPopUp = args.afterSuccessPopUp
                    )
                )
            )
        } else {
            viewModel.requestPayment(viewModel.args.requiredAmount)
        }
    }
}

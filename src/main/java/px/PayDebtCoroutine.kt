/*
 * Pays the user's debt: after the first non-null wallet and user, it either opens the payment
 * method route carrying the debt or requests the payment directly, as the wallet's
 * paymentMethodFlow flag decides.
 */
package px

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import paymentmethod.PaymentMethodRouteKt.buildDefaultRoute
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel

class PayDebtCoroutine(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        val walletResponse = viewModel.wallet.filterNotNull().first()
        val debt = viewModel.userRepository.userFlow.filterNotNull().first().debt
        if (walletResponse.paymentMethodFlow) {
            val args = viewModel.args
            // Throws if navigator is still null at this point.
            viewModel.navigator!!.sendEvent(
                buildDefaultRoute(
                    PaymentMethodArgs(args.controlFlow, debt, afterSuccessPopUp = args.afterSuccessPopUp)
                )
            )
        } else {
            viewModel.requestPayment(debt)
        }
    }
}

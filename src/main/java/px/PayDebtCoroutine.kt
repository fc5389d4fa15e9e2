package px

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import paymentmethod.createDefaultRoute
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel

class PayDebtCoroutine(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() {
        val walletResponse = viewModel.walletResponseFlow.asStateFlow().first()
        // Debt is read from the user's current snapshot at this moment.
        val debt = viewModel.userRepository.userFlow.asStateFlow().first().debt
        if (walletResponse.requiresPayment) {
            val args = viewModel.args
            // Payment required: the debt goes to the payment method screen, keeping the caller's
            // pop-up choice.
            viewModel.navigator!!.sendEvent(
                createDefaultRoute(
                    PaymentMethodArgs(args.controlFlow, debt, afterSuccessPopUp = args.afterSuccessPopUp)
                )
            )
        } else {
            // Otherwise the debt is charged directly with no screen change.
            viewModel.requestPayment(debt)
        }
    }
}

package px

import kotlinx.coroutines.flow.first
import paymentmethod.paymentMethodRouteCompose
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel

suspend fun continueTopUpAddBalance(viewModel: WalletViewModel) {
    val response = viewModel.responseFlow.first()
    // Throws if selectedOptionIndex is outside options.
    val selectedOption = response.options[viewModel.selectedOptionIndex]
    val amount = selectedOption.amount
    // Goes to payment-method selection with the chosen amount when no method exists; otherwise the
    // amount is applied directly.
    if (response.needsPaymentMethod) {
        val walletArgs = viewModel.walletArgs
        viewModel.navigator.sendEvent(
            paymentMethodRouteCompose(
                PaymentMethodArgs(
                    controlFlow = walletArgs.controlFlow,
                    amount = amount.toLong(),
                    afterSuccessPopUp = walletArgs.afterSuccessPopUp,
                )
            )
        )
    } else {
        viewModel.selectAmount(amount)
    }
}

/*
 * Starts a top-up for the selected option of the first non-null wallet response. When
 * paymentMethodFlow is set, it routes to payment-method selection and carries over the control
 * flow and success pop-up. Otherwise it requests the payment directly.
 */
package px

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import paymentmethod.PaymentMethodRouteKt.buildDefaultRoute
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.wallet.WalletViewModel

suspend fun continueTopUpAddBalance(viewModel: WalletViewModel) {
    val response = viewModel.wallet.filterNotNull().first()
    // selectedOptionIndex must lie within topUpOptions, or the indexing throws.
    val selectedOption = response.topUpOptions[viewModel.selectedOptionIndex]
    val amount = selectedOption.value
    if (response.paymentMethodFlow) {
        val walletArgs = viewModel.args
        viewModel.navigator.sendEvent(
            buildDefaultRoute(
                PaymentMethodArgs(
                    controlFlow = walletArgs.controlFlow,
                    amount = amount.toLong(),
                    afterSuccessPopUp = walletArgs.afterSuccessPopUp,
                )
            )
        )
    } else {
        viewModel.requestPayment(amount.toLong())
    }
}

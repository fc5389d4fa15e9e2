package px

import tormevan.app.ui.screens.wallet.WalletViewModel

/**
 * Asks the provider [checkoutId] for a payment page for [amount] (the repository answers with
 * the first value its request gives).
 */
suspend fun requestWebPayment(viewModel: WalletViewModel, checkoutId: String, amount: Long) =
    viewModel.paymentUrlRepository.requestPaymentUrl(checkoutId, amount, null)

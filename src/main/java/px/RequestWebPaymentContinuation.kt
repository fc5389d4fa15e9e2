package px

import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.wallet.WalletViewModel

/**
 * Returns the first value the repository flow emits, then stops collecting.
 */
suspend fun requestWebPayment(viewModel: WalletViewModel, checkoutId: String, amount: Long) =
    viewModel.paymentUrlRepository.requestPaymentUrl(checkoutId, amount).first()

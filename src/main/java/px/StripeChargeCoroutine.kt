package px

import tormevan.app.ui.screens.wallet.WalletViewModel

class StripeChargeCoroutine(
    val viewModel: WalletViewModel,
    val token: String,
    val amount: Long,
) {
    /**
     * Arguments are passed as amount then token.
     */
    suspend fun run() = viewModel.paymentRepository.stripeCharge(amount, token)
}

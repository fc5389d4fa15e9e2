/*
 * Suspend wrapper that holds a view model, token and amount and, when run, forwards them to the
 * view model's payment repository.
 */
package px

import app.payment2.stripeCharge
import tormevan.app.ui.screens.wallet.WalletViewModel

class StripeChargeCoroutine(
    val viewModel: WalletViewModel,
    val token: String,
    val amount: Long,
) {
    /**
     * Charges the card [token] with [amount].
     */
    suspend fun run() = viewModel.paymentRepository.stripeCharge(token, amount)
}

/*
 * Routes a charge response: when no action is required, its message goes to
 * WalletViewModel.handleChargeMessage; otherwise the secret is sent as a RequiresAction event on
 * the Stripe manager's channel.
 */
package px

import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.ui.screens.wallet.WalletViewModel
import app.stripe2.StripeManager

class StripeChargeResponseHandler(
    val response: StripeChargeResponse,
    val viewModel: WalletViewModel,
) {
    suspend fun run() {
            if (!response.requiresAction) {
                WalletViewModel.handleChargeMessage(
                    response.message,
                    viewModel,
                )
            } else {
                val secret = response.secret
                // RequiresAction is only built from a non-null secret; when the secret is missing,
                // the balance is refreshed instead.
                if (secret != null) {
                    viewModel.stripeManager.channel.send(StripeManager.PaymentEvent.RequiresAction(secret))
                } else {
                    viewModel.refreshBalance()
                }
            }

    }
}

/*
 * Handles a failed wallet Stripe charge: it clears isGooglePayInProgress, sets the None state and
 * returns false, which tells the caller the error is still unhandled.
 */
package wallettasks

import tormevan.app.ui.screens.wallet.WalletViewModel

/**
 * A Stripe charge of the wallet failed: nothing was paid, so the payment state goes back to None;
 * the error itself is left to the loader (false: not handled), which shows its dialog.
 */
class StripeChargeErrorHandler(private val viewModel: WalletViewModel) : suspend (Throwable) -> Boolean {
    override suspend fun invoke(error: Throwable): Boolean {
        viewModel.isGooglePayInProgress = false
        viewModel.setState(WalletViewModel.UiState.None)
        return false
    }
}

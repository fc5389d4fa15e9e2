/*
 * Routes a navigation result back into the wallet: with a payment method id it resumes with that
 * card, otherwise it passes the amount to the result handler.
 */
package px

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.wallet.WalletViewModel
import fenbetro.FenbeTroResult

class NavigationResultCoroutine(
    private val viewModel: WalletViewModel,
    private val navigationResult: FenbeTroResult
) {
    suspend operator fun invoke(): Boolean {
        val paymentMethodId = navigationResult.paymentMethodId
        if (paymentMethodId != null) {
            viewModel.resumeWithCard(paymentMethodId)
        } else {
            // Runs in viewModelScope, so true is returned before the handler finishes.
            viewModel.viewModelScope.launch {
                viewModel.navigationResultHandler.handle(navigationResult.amount)
            }
        }
        return true
    }
}

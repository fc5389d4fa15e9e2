/*
 * Launches addPromoCodeCoroutine in the view model's coroutine scope on each click, so the click
 * returns at once while the work runs there.
 */
package tormevan.app.ui.screens.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AddPromoCodeClickHandler(
    private val viewModel: tormevan.app.ui.screens.wallet.WalletViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            tormevan.app.ui.screens.wallet.addPromoCodeCoroutine(viewModel)
        }
    }
}

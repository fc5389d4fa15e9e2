/*
 * Reduces the wallet state by clearing the promo code input and resetting the screen state to
 * None, first sending the add-promo-code route when the screen was waiting on card entry for a
 * promo code.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import app.addpromocode.AddPromoCodeRoute

class ClearPromoAddCardLambda(
    private val walletViewModel: WalletViewModel
) : (WalletViewModel.WalletUiState) -> WalletViewModel.WalletUiState {

    override fun invoke(walletUiState: WalletViewModel.WalletUiState): WalletViewModel.WalletUiState {
        // Must run before the reset below, which overwrites the state read here.
        if (walletViewModel.screenState == WalletViewModel.UiState.PromoAddCard) {
            walletViewModel.navigator.sendEvent(AddPromoCodeRoute.addPromoCodeRoute)
        }
        Snapshot.withMutableSnapshot {
            walletViewModel.screenState = WalletViewModel.UiState.None
        }
        return walletUiState.copy(promoCodeInput = null)
    }
}

package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot

class ClearPromoAddCardLambda(
    private val walletViewModel: WalletViewModel
) : (WalletViewModel.WalletUiState) -> WalletViewModel.WalletUiState {

    override fun invoke(walletUiState: WalletViewModel.WalletUiState): WalletViewModel.WalletUiState {
        // Navigates only for the promo card step; the state resets to None and the promo input is
        // dropped in every case.
        if (walletViewModel.screenState == WalletViewModel.WalletScreenState.PromoAddCard) {
            walletViewModel.navController.c(xu.e_2.a_6)
        }
        Snapshot.withMutableSnapshot {
            walletViewModel.screenState = WalletViewModel.WalletScreenState.None
        }
        return walletUiState.copy(promoCodeInput = null)
    }
}

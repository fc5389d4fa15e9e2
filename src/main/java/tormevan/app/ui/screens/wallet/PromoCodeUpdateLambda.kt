package tormevan.app.ui.screens.wallet

class PromoCodeUpdateLambda(
    private val code: String
) : (WalletViewModel.WalletUiState) -> WalletViewModel.WalletUiState {

    override fun invoke(walletUiState: WalletViewModel.WalletUiState): WalletViewModel.WalletUiState {
        // Replaces any earlier promo input with one holding this code.
        return walletUiState.copy(promoCodeInput = WalletViewModel.PromoCodeInput(code))
    }
}

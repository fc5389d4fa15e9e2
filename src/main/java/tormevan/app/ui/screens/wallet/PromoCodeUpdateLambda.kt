package tormevan.app.ui.screens.wallet

class PromoCodeUpdateLambda(
    private val code: String
) : (WalletViewModel.WalletViewState) -> WalletViewModel.WalletViewState {

    override fun invoke(walletUiState: WalletViewModel.WalletViewState): WalletViewModel.WalletViewState {
        // Replaces any earlier promo input with one holding this code.
        return walletUiState.copy(promoCodeInput = WalletViewModel.PromoCodeInput(code))
    }
}

package tormevan.app.ui.screens.wallet

class AutoTopUpStateLambda(
    private val enabled: Boolean
) : (WalletViewModel.WalletViewState) -> WalletViewModel.WalletViewState {

    override fun invoke(walletUiState: WalletViewModel.WalletViewState): WalletViewModel.WalletViewState {
        // AutoTopUpErrorStateLambda writes the opposite value back on failure.
        return walletUiState.copy(autoTopUpEnabled = enabled)
    }
}

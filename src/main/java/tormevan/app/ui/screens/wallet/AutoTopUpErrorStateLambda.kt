package tormevan.app.ui.screens.wallet

class AutoTopUpErrorStateLambda(
    private val enabled: Boolean
) : (WalletViewModel.WalletViewState) -> WalletViewModel.WalletViewState {

    override fun invoke(walletUiState: WalletViewModel.WalletViewState): WalletViewModel.WalletViewState {
        // Stores the negation, e.g. enabled = true leaves the switch off.
        return walletUiState.copy(autoTopUpEnabled = !enabled)
    }
}

/*
 * Copies the wallet state with the auto top-up flag set to the requested value.
 */
package tormevan.app.ui.screens.wallet

class AutoTopUpStateLambda(
    private val enabled: Boolean
) : (WalletViewModel.WalletUiState) -> WalletViewModel.WalletUiState {

    override fun invoke(walletUiState: WalletViewModel.WalletUiState): WalletViewModel.WalletUiState {
        return walletUiState.copy(autoTopUpEnabled = enabled)
    }
}

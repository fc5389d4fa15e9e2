/*
 * Copies the wallet state with the auto top-up flag set opposite to the requested value, undoing a
 * failed toggle.
 */
package tormevan.app.ui.screens.wallet

class AutoTopUpErrorStateLambda(
    private val enabled: Boolean
) : (WalletViewModel.WalletUiState) -> WalletViewModel.WalletUiState {

    override fun invoke(walletUiState: WalletViewModel.WalletUiState): WalletViewModel.WalletUiState {
        return walletUiState.copy(autoTopUpEnabled = !enabled)
    }
}

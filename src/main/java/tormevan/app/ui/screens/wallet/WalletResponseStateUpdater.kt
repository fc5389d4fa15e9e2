package tormevan.app.ui.screens.wallet

import tormevan.app.data.payment.WalletResponse

/**
 * The auto top-up switch is null whenever the response has no auto top-up value, otherwise it
 * takes isAutoTopUpEnabled.
 */
internal class WalletResponseStateUpdater(val response: WalletResponse) : (WalletViewModel.WalletUiState) -> WalletViewModel.WalletUiState {
    override fun invoke(prev: WalletViewModel.WalletUiState): WalletViewModel.WalletUiState = prev.copy(
        autoTopUpEnabled = if (response.autoTopUpValue != null) response.isAutoTopUpEnabled else null
    )
}

package tormevan.app.ui.screens.wallet

import tormevan.app.data.payment.WalletResponse

/**
 * Balance is null whenever the response has no card, otherwise it takes cardEnabled.
 */
internal class WalletResponseStateUpdater(val response: WalletResponse) : (WalletViewModel.UiState) -> WalletViewModel.UiState {
    override fun invoke(prev: WalletViewModel.UiState): WalletViewModel.UiState = prev.copy(
        balance = if (response.card != null) response.cardEnabled else null
    )
}

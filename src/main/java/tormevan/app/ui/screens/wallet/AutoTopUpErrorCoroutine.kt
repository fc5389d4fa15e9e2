package tormevan.app.ui.screens.wallet

// Reverts the auto top-up switch when the update fails
internal fun autoTopUpErrorCoroutine(
    viewModel: WalletViewModel,
    enabled: Boolean
): suspend (Throwable) -> Boolean = {
    viewModel.reduce(null, AutoTopUpErrorStateLambda(enabled))
    false
}

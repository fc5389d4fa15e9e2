/*
 * Suspend wrapper that writes the auto top-up flag through the view model's user repository.
 */
package px

import tormevan.app.ui.screens.wallet.WalletViewModel

class SetAutoTopUpEnabledCoroutine(
    val viewModel: WalletViewModel,
    val enabled: Boolean,
) {
    suspend fun run() = viewModel.userRepository.setAutoTopUpEnabled(enabled)
}

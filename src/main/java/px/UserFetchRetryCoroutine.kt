/*
 * Suspend wrapper that calls getUser on the view model's user repository.
 */
package px

import tormevan.app.ui.screens.wallet.WalletViewModel

class UserFetchRetryCoroutine(
    val viewModel: WalletViewModel,
) {
    suspend fun run() = viewModel.userRepository.getUser()
}

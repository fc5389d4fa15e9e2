/*
 * Delegates to the user repository's getUser and returns whatever it yields.
 */
package px

import tormevan.app.ui.screens.wallet.WalletViewModel

class PaymentSuccessCoroutine(private val viewModel: WalletViewModel) {
    suspend operator fun invoke() = viewModel.userRepository.getUser()
}

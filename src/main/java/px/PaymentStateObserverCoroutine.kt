package px

import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.wallet.WalletViewModel

class PaymentStateObserverCoroutine(private val viewModel: WalletViewModel) {
    suspend operator fun invoke(): Boolean {
        // Throws if either the navigator or its nav controller is null.
        val navController = viewModel.navigator!!.navController!!
        // espera hasta que la entrada actual sea la ruta de la cartera
        navController.currentBackStackEntryFlow
            .first { it.destination.route == "walletRoute/{argumentPlaceholder}" }
        // Fires only after the wallet route is on top, so the success event reaches that screen.
        viewModel.successEvents.notifySuccess()
        return true
    }
}

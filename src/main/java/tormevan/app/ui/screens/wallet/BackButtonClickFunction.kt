/*
 * Sends the view model's navigator an event to pop the back stack up to the wallet route pattern,
 * passing true as its flag.
 */
package tormevan.app.ui.screens.wallet

import app.ui.navigation.NavigationEvent

internal class BackButtonClickFunction(val viewModel: WalletViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                "walletRoute/{argumentPlaceholder}",
                true
            )
        )
    }

}

/*
 * Sidebar action that, when invoked, first runs onDone and then navigates through the model's
 * dispatcher to the wallet route built for the stored walletId.
 */
package app.ui.sidebar

import wallet.createWalletRoute
import tormevan.app.ui.screens.sidebar.SidebarViewModel
import tormevan.app.ui.screens.wallet.WalletArgs

class NavigateToWalletAction(
    private val walletId: String,
    private val onDone: () -> Unit,
    private val model: SidebarViewModel
) : () -> Unit {
    override fun invoke() {
        onDone()
        model.dispatcher.navigate(createWalletRoute(WalletArgs(walletId)))
    }
}

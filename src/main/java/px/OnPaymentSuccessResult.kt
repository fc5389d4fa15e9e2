/*
 * After a 300 ms pause, sends the wallet's navigator to the add-promo-code route.
 */
package px

import app.addpromocode.AddPromoCodeRoute
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.wallet.WalletViewModel

suspend fun continueAfterPaymentSuccess(viewModel: WalletViewModel) {
    delay(300L)
    viewModel.navigator.sendEvent(AddPromoCodeRoute.addPromoCodeRoute)
}

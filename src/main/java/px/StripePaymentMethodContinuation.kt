/*
 * Takes the first non-null wallet response and builds Stripe card-saving arguments from it. It
 * then navigates to the route built from those arguments.
 */
package px

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.fenbetro.FenbeTroArgs
import tormevan.app.ui.screens.wallet.WalletViewModel
import fenbetro.buildRoute

suspend fun continueStripePaymentMethod(viewModel: WalletViewModel, paymentMethodId: String) {
    val response = viewModel.wallet.filterNotNull().first()
    // Missing save-card amounts fall back to 0L and an empty string. A dismiss pop-up target is
    // set only when the wallet args ask to add a card.
    val args = FenbeTroArgs(
        amount = response.stripeSaveCardAmount ?: 0L,
        amountFormatted = response.stripeSaveCardAmountFormatted ?: "",
        paymentMethodId = paymentMethodId,
        paymentProvider = "STRIPE",
        onDismissPopUpTo = if (viewModel.args.isNeedAddCard) "walletRoute/{argumentPlaceholder}" else null,
    )
    viewModel.navigator.sendEvent(buildRoute(args))
}

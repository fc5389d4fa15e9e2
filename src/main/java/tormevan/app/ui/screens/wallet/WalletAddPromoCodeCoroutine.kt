@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.paymentaddcard.GarviTecArgs

internal suspend fun addPromoCodeCoroutine(viewModel: WalletViewModel) {
    // Suspends until the wallet response is non-null; later emissions are ignored.
    val contract = viewModel.walletResponseFlow.filterNotNull().first()
    if (!contract.isPromoCodeValid) {
        viewModel.navController.c(xu.e_2.a_6)
        return
    }

    val user = viewModel.userFlow.filterNotNull().first()
    // Only the exact string "STRIPE" reaches the stored-payment-method check; other providers skip
    // it.
    val isStripe = contract.paymentProvider == "STRIPE"
    if (!isStripe) {
        if (user.isCreditCardSaved) {
            viewModel.navController.c(xu.e_2.a_6)
            return
        }
    } else {
        if (user.isCreditCardSaved) {
            viewModel.navController.c(xu.e_2.a_6)
            return
        }
        if (!contract.isPromoFullyPaid) {
            // Any already stored payment method lets the promo code be added directly
            val paymentMethods = suspendCoroutine<List<*>> { continuation ->
                lj.g_2.a(lj.g_2.a_2.a(), kotlin.collections.EmptySet, px.k0_2(continuation))
            }
            if (paymentMethods.isNotEmpty()) {
                viewModel.navController.c(xu.e_2.a_6)
                return
            }
        }
    }

    // A card has to be added first; the promo code screen follows afterwards
    Snapshot.withMutableSnapshot {
        // Set before navigating so ClearPromoAddCardLambda knows the card step came from the promo
        // flow.
        viewModel.screenState = WalletViewModel.WalletScreenState.PromoAddCard
    }

    // Passes the wallet's origin on to the card screen.
    val cardArgs = GarviTecArgs(origin = viewModel.args.origin)
    viewModel.navController.c(zv.b_2.a(cardArgs))
}

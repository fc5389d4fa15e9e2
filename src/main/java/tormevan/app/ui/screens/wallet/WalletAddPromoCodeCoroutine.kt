/*
 * Decides whether the user goes straight to the add-promo-code screen or must add a card first. If
 * the wallet contract does not require a saved card, it navigates at once. Otherwise a saved card
 * lets the user through with any provider. With STRIPE and no payment-method flow, any card
 * payment method from the customer session also lets the user through. Failing all of these, it
 * sets PromoAddCard and sends the card-entry route, and ClearPromoAddCardLambda later reads that
 * state to open the promo screen.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.snapshots.Snapshot
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.addpromocode.AddPromoCodeRoute
import com.stripe.android.CustomerSession
import com.stripe.android.model.PaymentMethod
import garvitec.createRoute
import tormevan.app.ui.screens.paymentaddcard.GarviTecArgs

internal suspend fun addPromoCodeCoroutine(viewModel: WalletViewModel) {
    val contract = viewModel.wallet.filterNotNull().first()
    if (!contract.isSaveCardRequiredToEnterPromoCode) {
        viewModel.navigator.sendEvent(AddPromoCodeRoute.addPromoCodeRoute)
        return
    }

    // Suspends until a user is available, since the saved-card check needs it.
    val user = viewModel.userState.filterNotNull().first()
    val isStripe = contract.paymentProvider == "STRIPE"
    if (!isStripe) {
        if (user.isCreditCardSaved) {
            viewModel.navigator.sendEvent(AddPromoCodeRoute.addPromoCodeRoute)
            return
        }
    } else {
        if (user.isCreditCardSaved) {
            viewModel.navigator.sendEvent(AddPromoCodeRoute.addPromoCodeRoute)
            return
        }
        if (!contract.paymentMethodFlow) {
            // Any already stored payment method lets the promo code be added directly
            val paymentMethods = suspendCoroutine<List<*>> { continuation ->
                CustomerSession.getInstance().getPaymentMethods(PaymentMethod.Type.Card, null, null, null, kotlin.collections.EmptySet, px.PaymentMethodsRetrievalContinuation(continuation))
            }
            // An empty list falls through to the card-adding path below.
            if (paymentMethods.isNotEmpty()) {
                viewModel.navigator.sendEvent(AddPromoCodeRoute.addPromoCodeRoute)
                return
            }
        }
    }

    // A card has to be added first; the promo code screen follows afterwards
    Snapshot.withMutableSnapshot {
        viewModel.screenState = WalletViewModel.UiState.PromoAddCard
    }

    // Passes the current control flow on to the card-entry screen.
    val cardArgs = GarviTecArgs(controlFlow = viewModel.args.controlFlow)
    viewModel.navigator.sendEvent(createRoute(cardArgs))
}

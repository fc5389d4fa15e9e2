/*
 * Draws the payment methods screen from four flows of the view model, each collected with
 * lifecycle awareness. It shows a centred loader while loading. On success it shows a scrollable
 * list, plus the QStripeView host when a Stripe key is present. The list comes from
 * PaymentMethodsContent, which returns a composable lambda that is invoked at once. Navigation
 * results are observed from a LaunchedEffect keyed on Unit. Stripe's callbacks go back to view
 * model handlers; Google Pay, a payment error and a cancel all lead to clearSelectionInSnapshot.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.applySystemBarsStyle
import app.ui.base.previewNavBarDark
import app.ui.base.rememberLocalized
import app.ui.components.HeaderBar
import app.ui.components.LoadingAnimation
import stripe.QStripeView

/**
 * The payment methods screen (route "paymentMethodRoute/{argumentPlaceholder}"): the rider's
 * payment methods, the corporate accounts row and the ways to add one ([PaymentMethodsContent]),
 * with the screen's Stripe host (its card chooser, payment launcher and Google Pay) for the ways
 * that go through Stripe. It follows what the screens it opens send back.
 */
@Composable
fun PaymentMethodScreen(viewModel: PaymentMethodViewModel = hiltViewModel()) {
    // The localization feeds the header title through rememberLocalized.
    val localization by viewModel.paymentStore.localization().collectAsStateWithLifecycle()
    val uiState by viewModel.paymentMethodUiState.collectAsStateWithLifecycle()
    // The add flow's marker string, read below only for its "-in-progress" suffix.
    val action by viewModel.addPaymentMethodActionFlow.collectAsStateWithLifecycle()
    // A collection of ids on their way out, turned into strings for the list's hidden rows.
    val removing by viewModel.refreshFlow.collectAsStateWithLifecycle()

    // Keyed on Unit, this starts once when the screen enters composition and is cancelled when it
    // leaves. observeNavigationResult gets this effect's coroutine scope.
    LaunchedEffect(Unit) {
        viewModel.observeNavigationResult(this)
    }

    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            HeaderBar(title = rememberLocalized(localization, "payment.method"), onBack = viewModel::onBackClick)
            // Binding uiState to a val lets the delegated value be smart-cast in the branches.
            when (val state = uiState) {
                PaymentMethodsUiState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    LoadingAnimation()
                }
                is PaymentMethodsUiState.Success -> {
                    // The list scrolls, so a long list and the add actions below it stay
                    // reachable.
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        // The flags derived here are as follows. The list waits while the action
                        // ends in "-in-progress". Adding is on only when args.amount is null,
                        // meaning there is no amount to pay. The corporate row is shown unless
                        // args.selectCorporate is set. A null Stripe key is passed as an empty
                        // string.
                        PaymentMethodsContent(
                            state.paymentMethods,
                            state.selectedPaymentMethod,
                            state.addPaymentMethods,
                            viewModel::onPaymentMethodClick,
                            viewModel.mapper,
                            viewModel::onSwipeToDelete,
                            removing.map { it.toString() },
                            viewModel::onAddPaymentMethodClick,
                            state.stripePublicKey.orEmpty(),
                            action.endsWith("-in-progress"),
                            viewModel.args.amount == null,
                            state.corporateMethod,
                            viewModel::onCorporateMethodClick,
                            !viewModel.args.selectCorporate,
                        )()
                    }
                    // A null or blank key leaves the Stripe host out entirely, so none of its
                    // callbacks can fire.
                    if (!state.stripePublicKey.isNullOrBlank()) {
                        QStripeView(
                            stripeConfig = viewModel.mapper,
                            stripePublicKey = state.stripePublicKey,
                            stripeModelTitle = state.paymentCurrencyCode,
                            stripeMerchantId = state.merchantName,
                            stripeCountryCode = state.paymentCountryCode,
                            onStripePaymentMethod = viewModel::onStripePaymentMethod,
                            onStripeUseGooglePay = viewModel::clearSelectionInSnapshot,
                            onStripePaymentResultSuccess = viewModel::onStripePaymentSuccess,
                            onStripePaymentResultError = viewModel::clearSelectionInSnapshot,
                            onStripePaymentResultCancel = viewModel::clearSelectionInSnapshot,
                        )
                    }
                }
            }
        }
    }

    // Transparent system bars with the boolean flag set, followed by the navigation bar style
    // helper.
    applySystemBarsStyle(Color.Transparent, true)
    previewNavBarDark()
}

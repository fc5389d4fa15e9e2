/*
 * Lays out the subscriptions screen as one column whose content depends on the loaded response. It
 * shows a spinner until the response exists, and the active-pass view when the rider already holds
 * passes in the active flow. Otherwise it shows the area picker, the pass list and the purchase
 * panel. All state arrives from the caller, and the composables only read it and pass clicks back,
 * apart from opening the area sheet in the given scope. PurchaseButtonContent renders the panel's
 * button.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.base.rememberLocalized
import app.ui.components.ChipContent
import app.ui.components.HeaderBar
import app.ui.components.IconTextButton
import app.ui.components.LoadingAnimation
import app.ui.subscription.SubscriptionContent
import app.ui.subscription.placeholder
import app.ui.subscription.showSubscriptionList
import core.data.app.Localization
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tormevan.app.data.subscription.Subscription
import tormevan.app.data.subscription.SubscriptionsResponse

/**
 * The subscriptions screen under its area sheet (SubscriptionContent passes these in this order):
 * the header with the FAQ entry, then either the rider's active pass (SubscriptionContent of
 * app.ui.subscription: usage, valid in / valid for, cancel) or the area picker, the passes on sale
 * and the purchase panel. While the response or another area's passes load, the spinner shows.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionScreenBody(
    strings: Localization,
    onBackClick: () -> Unit,
    response: SubscriptionsResponse?,
    onFaqClick: () -> Unit,
    isLoading: Boolean,
    onValidInClick: () -> Unit,
    onValidForClick: () -> Unit,
    onCancelSubscriptionClick: (Int) -> Unit,
    selectedAreaId: Int?,
    isPurchaseInProgress: Boolean,
    isProcessing: Boolean,
    selectedSubscription: Subscription?,
    onSubscriptionSelected: (Subscription) -> Unit,
    featureLabels: Map<String, String>,
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
    onPurchaseClick: () -> Unit,
) {
    // Status-bar padding keeps the header clear of the system bar, and the full size lets the
    // loading box below centre itself in the remaining space.
    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        HeaderBar(title = rememberLocalized(strings, "menu.subscription"), onBack = onBackClick)
        // The FAQ entry shows only where the backend says the fleet has one.
        if (response?.isFaqAvailable == true) {
            ChipContent(
                onClick = onFaqClick,
                modifier = Modifier.align(Alignment.End).padding(end = 16.dp),
                text = rememberLocalized(strings, "subscription.faq"),
            )
        }
        // A null response always shows the spinner, so the branches below can read response
        // without null checks.
        if (isLoading || response == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingAnimation() }
        } else if (response.isActiveSubscriptionFlow && response.subscriptions.isNotEmpty()) {
            // The active view needs both the flag and at least one pass; the flag with an empty
            // list falls through to the picker.
            SubscriptionContent(strings, response, onValidInClick, onValidForClick, onCancelSubscriptionClick)
        } else {
            // The area row opens the sheet; it stays locked while a purchase runs.
            AreaPicker(strings, response, selectedAreaId, { scope.launch { sheetState.show() } }, isPurchaseInProgress)
            when {
                // Processing wins over the list: the spinner takes the rest of the height while
                // the chosen area's passes load.
                isProcessing -> Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) { LoadingAnimation() }
                response.subscriptions.isEmpty() -> placeholder(strings)
                else -> showSubscriptionList(strings, response.subscriptions, selectedSubscription, onSubscriptionSelected, featureLabels)
            }
            // With no passes the purchase panel is left out entirely, not just disabled.
            if (response.subscriptions.isNotEmpty()) {
                // The button is enabled only with a pass chosen and nothing running, so a chosen
                // pass during processing still gives a disabled button; the price is empty when
                // nothing is chosen.
                ActionButton(
                    strings,
                    rememberLocalized(strings, "subscription.purchase.button"),
                    onPurchaseClick,
                    selectedSubscription != null && !isPurchaseInProgress && !isProcessing,
                    selectedSubscription?.price ?: "",
                )
            }
        }
    }
}

/**
 * The purchase panel's content (ActionButton's card): the button with the label and the price
 * ([suffix]); [strings] is not read here.
 */
@Composable
fun PurchaseButtonContent(
    suffix: String,
    strings: Localization,
    onClick: () -> Unit,
    label: String,
    enabled: Boolean,
) {
    // The navigation-bar inset is added after the fixed padding, so the button sits above the
    // system navigation bar.
    Column(
        Modifier.fillMaxWidth().padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp).navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty suffix shows the label alone; otherwise the label, a space and the suffix, so
        // "Buy" with "9.99" reads "Buy 9.99".
        IconTextButton(
            onClick = onClick,
            enabled = enabled,
            text = if (suffix.isEmpty()) label else "$label $suffix",
            fillWidth = true,
        )
    }
}

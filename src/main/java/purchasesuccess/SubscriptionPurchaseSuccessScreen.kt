/*
 * Shows the subscription purchase success message with an OK action, resolving both strings from
 * the localization flow exposed by the view model's navigator. Unlike the payment screen, it has
 * no argument override, sets larger icon and title sizes, and leaves dismissal to the caller.
 */
package purchasesuccess

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.OptionItem
import app.ui.base.rememberLocalized
import tormevan.app.ui.screens.subscriptions.purchasesuccess.SubscriptionPurchaseSuccessViewModel

object SubscriptionPurchaseSuccessScreen {
    @Composable
    fun Content(
        model: SubscriptionPurchaseSuccessViewModel = hiltViewModel(),
        onDismiss: () -> Unit = {}
    ) {
        val l10n_state = model.navigator.localization().collectAsState()
        val rememberLocalized_string_subscription_purchase_success = rememberLocalized(
            l10n_state.value,
            "subscription.purchase.success"
        )
        val rememberLocalized_string_alert_ok = rememberLocalized(
            l10n_state.value,
            "alert.ok"
        )
        // Both onRemove and onClick call onDismiss, whose default does nothing, so the caller must
        // supply it for either action to have an effect.
        OptionItem(
            icon = "🎉",
            iconTextSize = 48.sp,
            title = rememberLocalized_string_subscription_purchase_success,
            titleSize = 18.sp,
            selectedIcon = rememberLocalized_string_alert_ok,
            onRemove = onDismiss,
            onClick = onDismiss
        )
    }
}

/*
 * Holds a subscription row's data and click handler so the row can be invoked as a composable. On
 * invocation it passes every field, unchanged and in declaration order, to showSubscriptionCard.
 */
package app.ui.subscription

import androidx.compose.runtime.Composable
import tormevan.app.data.subscription.Subscription

class SubscriptionItem(
        val subscription: Subscription,
        val selected: Boolean,
        val onClick: () -> Unit,
        val title: String,
        val subtitle: String,
        val currencyCodes: Map<String, String>
)
{
    @Composable
    operator fun invoke()
    {
        showSubscriptionCard(
                this.subscription,
                this.selected,
                this.onClick,
                this.title,
                this.subtitle,
                this.currencyCodes
        )
    }
}

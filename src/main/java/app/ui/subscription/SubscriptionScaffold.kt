/*
 * Lists the subscriptions lazily as cards. It marks the card whose id equals the selected
 * subscription's id and forwards each tap to onClick with that card's subscription.
 */
package app.ui.subscription

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import tormevan.app.data.subscription.Subscription

@Composable
fun SubscriptionScaffold(
  subscriptions: List<Subscription>,
  selected: Subscription,
  areaName: String,
  areaTitle: String,
  labels: Map<String, String>,
  onClick: (Subscription) -> Unit,
) {
  LazyColumn {
    // Every card gets the same areaName as its days label and the same areaTitle as its cost
    // label.
    items(subscriptions) { subscription ->
      showSubscriptionCard(
        subscription,
        isSelected = subscription.id == selected.id,
        onSelected = { onClick(subscription) },
        daysLabel = areaName,
        costLabel = areaTitle,
        detailLabels = labels,
      )
    }
  }
}

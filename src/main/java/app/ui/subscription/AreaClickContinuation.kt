/*
 * Saves the tapped area index as the default subscriptions area by running a
 * SetSubscriptionsDefaultAreaId transform on the wallet repository's DataStore.
 */
package app.ui.subscription

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.preferences2.SetSubscriptionsDefaultAreaId
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel

@Suppress("UNCHECKED_CAST")
suspend fun areaClickContinuation(viewModel: SubscriptionViewModel, areaIndex: Int) {
  // edit suspends until the transform's changes to the preferences are written.
  viewModel.walletRepository.dataStore.edit(SetSubscriptionsDefaultAreaId(areaIndex, null) as suspend (MutablePreferences) -> Unit)
}

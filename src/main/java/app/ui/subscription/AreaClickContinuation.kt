package app.ui.subscription

import androidx.datastore.preferences.core.edit
import app.preferences2.SelectedAreaEdit
import tormevan.app.ui.screens.subscriptions.SubscriptionViewModel

/**
 * Stores the chosen area index in the wallet repository's preferences; suspends until the edit is
 * written.
 */
suspend fun areaClickContinuation(viewModel: SubscriptionViewModel, areaIndex: Int) {
  viewModel.walletRepository.dataStore.edit(SelectedAreaEdit(areaIndex))
}

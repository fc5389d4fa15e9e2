/*
 * A suspending helper that edits the zone repository's preferences DataStore with a
 * NeverAskAgainPostNotificationTransform built with true; the caller provides the coroutine and
 * waits for the edit.
 */
package app.home.compose

import androidx.datastore.preferences.core.edit
import app.preferences.NeverAskAgainPostNotificationTransform
import tormevan.app.ui.screens.home.HomeViewModel

internal class SetNeverAskAgainPostNotificationPermissionCoroutine(
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        val repo = viewModel.zoneRepository
        val dataStore = repo.dataStore
        dataStore.edit(NeverAskAgainPostNotificationTransform(true))
    }
}

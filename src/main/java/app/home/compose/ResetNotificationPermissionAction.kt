/*
 * Writes a PostNotificationPermissionTransform with isRequestedResetPermission set to false into
 * the zone repository's DataStore. The edit suspends until DataStore has applied the change.
 */
package app.home.compose

import androidx.datastore.preferences.core.edit
import app.preferences.PostNotificationPermissionTransform
import tormevan.app.ui.screens.home.HomeViewModel

internal class ResetNotificationPermissionAction(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        viewModel.zoneRepository.dataStore.edit(
            PostNotificationPermissionTransform(isRequestedResetPermission = false),
        )
    }
}

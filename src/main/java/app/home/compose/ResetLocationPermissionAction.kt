/*
 * Suspends while the zone repository resets the never-ask-again state of the location permission.
 */
package app.home.compose

import tormevan.app.ui.screens.home.HomeViewModel

internal class ResetLocationPermissionAction(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        viewModel.zoneRepository.resetNeverAskAgainLocationPermission()
    }
}

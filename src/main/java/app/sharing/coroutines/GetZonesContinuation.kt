package app.sharing.coroutines

import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

/**
 * Suspends until one session and one zones emission arrive; both fields take the session's
 * userFleetId.
 */
suspend fun getZones(viewModel: SharingHomeViewModel) {
    val userSession = viewModel.userSessionSource.observe().first()

    viewModel.pendingVehicleCount = userSession.userFleetId

    // Waits for the first emission of the zones request.
    viewModel.zoneFilter.getZones().first()

    viewModel.pendingIndex = userSession.userFleetId
}

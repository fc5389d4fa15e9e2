/*
 * Decides a next click once rider settings arrive. When isUserEndBelmeTra is off, the ride ends.
 * Otherwise it ends only if the condition holds and location is available, else navigateToBelmeTra
 * runs.
 */
package app.cydezo

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.data.app.RiderSettings
import tormevan.app.ui.screens.cydezo.CydeZoViewModel

class CydeZoNextClickCheck(
    private val viewModel: CydeZoViewModel,
    private val condition: () -> Boolean
) {
    suspend fun run() {
        // Suspends until the settings flow emits a non-null value; the cast throws if that value
        // is not RiderSettings.
        val settings = viewModel.rideRepository.settings().filterNotNull().first() as RiderSettings
        if (settings.isUserEndBelmeTra) {
            if (condition()) {
                val value = viewModel.locationObserver.locationAvailable.value
                    // A null availability is treated like false.
                    if (value == true) {
                        viewModel.endRide()
                    } else {
                        viewModel.navigateToBelmeTra()
                    }
            } else {
                viewModel.navigateToBelmeTra()
            }
        } else {
            viewModel.endRide()
        }
    }
}

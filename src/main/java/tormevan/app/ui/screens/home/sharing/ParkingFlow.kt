/*
 * Turns a flow of parking responses into a flow of parking lists. Each collect call collects the
 * upstream again, through a new ParkingCollector.
 */
package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Parking
import tormevan.app.data.vehicle.ParkingPlacesResponse

internal class ParkingFlow(private val upstream: Flow<ParkingPlacesResponse>) : Flow<List<Parking>> {
    override suspend fun collect(collector: FlowCollector<List<Parking>>) {
        // Runs in the caller's coroutine, with no buffering.
        upstream.collect(ParkingCollector(collector))
    }
}

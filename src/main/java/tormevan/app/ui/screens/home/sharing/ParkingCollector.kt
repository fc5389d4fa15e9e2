/*
 * Unwraps each parking response so that the wrapped collector receives only its list of parking
 * places.
 */
package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Parking
import tormevan.app.data.vehicle.ParkingPlacesResponse

internal class ParkingCollector(private val collector: FlowCollector<List<Parking>>) : FlowCollector<ParkingPlacesResponse> {
    /**
     * The rest of the response is dropped, so downstream code never sees anything but the
     * parkingPlaces list.
     */
    override suspend fun emit(value: ParkingPlacesResponse) {
        collector.emit(value.parkingPlaces)
    }
}

package tormevan.app.ui.screens.home.sharing

import gs.p1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Vehicle

/**
 * Maps each optional vehicle to its type, or null.
 */
internal class VehicleIdFlow(private val upstream: p1_2<Vehicle?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(VehicleIdCollector(collector))
    }
}

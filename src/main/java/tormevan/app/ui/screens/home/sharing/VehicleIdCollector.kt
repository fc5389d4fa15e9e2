package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Vehicle

/**
 * Passes on the type of each vehicle, and null when the vehicle itself is null.
 */
internal class VehicleIdCollector(private val collector: FlowCollector<String?>) : FlowCollector<Vehicle?> {
    override suspend fun emit(value: Vehicle?) {
        collector.emit(value?.type)
    }
}

package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.Vehicle

/**
 * Passes each upstream vehicle list to the view model's scheduleZoneUpdates and emits the zone
 * list it returns.
 */
internal class ZoneCollector(
    private val collector: FlowCollector<List<ZoneEntity>>,
    private val model: SharingHomeViewModel,
) : FlowCollector<List<Vehicle>> {
    override suspend fun emit(value: List<Vehicle>) {
        // The next vehicle list is not handled until this call and the emit have both returned.
        collector.emit(model.scheduleZoneUpdates(value))
    }
}

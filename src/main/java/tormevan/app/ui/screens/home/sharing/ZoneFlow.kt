package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.Vehicle

/**
 * Maps a vehicle-list flow to zone lists through the given view model. Every collect call collects
 * the upstream again, so each collector triggers its own scheduleZoneUpdates calls.
 */
internal class ZoneFlow(
    private val upstream: Flow<List<Vehicle>>,
    private val model: SharingHomeViewModel,
) : Flow<List<ZoneEntity>> {
    override suspend fun collect(collector: FlowCollector<List<ZoneEntity>>) {
        upstream.collect(ZoneCollector(collector, model))
    }
}

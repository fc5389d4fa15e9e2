package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Vehicle

/**
 * Each collect groups the upstream vehicles by type, orders the groups with
 * SizeDescendingComparator and emits the distinct non-null types.
 */
internal class VehicleIdsFlow(private val upstream: Flow<List<Vehicle>>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(VehicleIdsCollector(collector))
    }
}

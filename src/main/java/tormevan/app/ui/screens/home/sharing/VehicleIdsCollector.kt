package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Vehicle

/**
 * Groups vehicles by type, orders the groups with SizeDescendingComparator, then emits each
 * non-null type once.
 */
internal class VehicleIdsCollector(private val collector: FlowCollector<List<String>>) : FlowCollector<List<Vehicle>> {
    override suspend fun emit(value: List<Vehicle>) {
        // group vehicles by type, order the groups and keep each type once
        val idsGrouped = value.groupBy { it.type }
        // Vehicles with null type are dropped by mapNotNull; distinct keeps the first position of
        // each type.
        val sorted = idsGrouped.values.sortedWith(SharingHomeViewModel.SizeDescendingComparator()).flatten().mapNotNull { it.type }.distinct()
        collector.emit(sorted)
    }
}

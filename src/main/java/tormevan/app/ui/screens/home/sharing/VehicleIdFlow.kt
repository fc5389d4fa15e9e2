package tormevan.app.ui.screens.home.sharing

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.vehicle.Vehicle

/**
 * Exposes a vehicle state flow as a flow of its type values. Because the upstream is a StateFlow,
 * collecting it never completes on its own.
 */
internal class VehicleIdFlow(private val upstream: StateFlow<Vehicle?>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Suspends until the collecting coroutine is cancelled. The current vehicle's type is
        // emitted first.
        upstream.collect(VehicleIdCollector(collector))
    }
}

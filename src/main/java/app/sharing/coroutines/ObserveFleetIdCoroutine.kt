/*
 * Watches the user session stream, reduces it to distinct fleet ids, and resets fleet-dependent
 * view-model state when the id changes. FleetIdFlow maps each upstream session to its userFleetId,
 * and distinctUntilChanged drops repeats. FleetIdCollector then handles each remaining id in three
 * independent steps: vehicle data, parking places, then zones. run suspends for as long as the
 * session flow keeps emitting. The collector reads and writes many view-model fields, so it shares
 * that state with any other code that mutates them.
 */
package app.sharing.coroutines

import androidx.lifecycle.viewModelScope
import app.preferences2.AppPreferencesImpl
import fetch.Fetcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import tormevan.app.data.vehicle.ParkingPlacesResponse
import tormevan.app.data.vehicle.SelectedPaymentMethod
import tormevan.app.data.vehicle.VehiclesResponse
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

class ObserveFleetIdCoroutine(private val viewModel: SharingHomeViewModel) {

    suspend fun run() {
        FleetIdFlow(viewModel.userSessionSource.observeSessions())
            .distinctUntilChanged()
            .collect(FleetIdCollector(viewModel))
    }

    class FleetIdFlow(
        private val upstream: Flow<AppPreferencesImpl>,
    ) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect { session ->
                collector.emit(session.userFleetId)
            }
        }
    }

    class FleetIdCollector(
        private val viewModel: SharingHomeViewModel,
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            handleFleetId(value)
        }

        suspend fun handleFleetId(fleetId: Int) {
            val vm = viewModel

            val fetchParams = vm.lastFetchParams
            // The reset runs only when a previous fetch exists and the new id differs from the one
            // it used; for example, with params fetched for fleet 3, id 5 enters this block but id
            // 3 skips it.
            if (fetchParams != null && fleetId != fetchParams.userFleetId) {
                val lastState = vm.lastFetchState.value
                // Also skipped when the last recorded fetch state already matches the new fleet.
                if (lastState == null || fleetId != lastState.userFleetId) {
                    vm.lastFetchState.value = null

                    // If selection may be cleared, the vehicle cache is replaced with an empty
                    // response (timestamp -1, lastFetching 0) and the pending selection and
                    // stations are dropped; otherwise only the fetcher is invalidated and the
                    // selection is kept.
                    if (vm.canClearSelection(true)) {
                        vm.vehiclesFetcher.state.value = Fetcher.CacheEntry(
                            lastFetching = 0L,
                            value = VehiclesResponse(
                                timestamp = -1L,
                                selectedPaymentMethod = SelectedPaymentMethod("", "")
                            )
                        )
                        vm.pendingSelectedVehicleId.value = null
                        vm.stations.value = emptyList()
                    } else {
                        vm.vehiclesFetcher.invalidate()
                    }

                    // These two are cleared in both branches above.
                    vm.isFetchingRide.value = false
                    vm.vehicleRepository.reservationStatus.value = null
                }
            }

            val latestCount = vm.latestParkingCount
            if (latestCount != null) {
                val appliedCount = vm.appliedParkingCount
                // The parking cache is emptied only when latestParkingCount is set and the id
                // differs from both it and appliedParkingCount, where a null applied value counts
                // as differing.
                if ((appliedCount == null || fleetId != appliedCount) && fleetId != latestCount) {
                    vm.appliedParkingCount = null
                    vm.parkingPlacesFetcher.state.value = Fetcher.CacheEntry(
                        lastFetching = 0L,
                        value = ParkingPlacesResponse()
                    )
                }
            }

            // Without a pendingVehicleCount, the zone step is skipped entirely.
            val pendingVehicleCount = vm.pendingVehicleCount ?: return
            val pendingIndex = vm.pendingIndex
            if ((pendingIndex == null || fleetId != pendingIndex) && fleetId != pendingVehicleCount) {
                // Waits for the map controller's pending selection before clearing pendingIndex.
                // The previous zone job is cancelled before the new one is launched, so only one
                // GetZonesContinuation from this path is active at a time.
                vm.mapController.awaitPendingSelection()
                vm.pendingIndex = null
                val zoneJob = vm.zoneUpdateJob
                zoneJob?.cancel()
                vm.zoneUpdateJob = vm.viewModelScope.launch {
                    GetZonesContinuation(vm).invoke()
                }
            }
        }
    }
}

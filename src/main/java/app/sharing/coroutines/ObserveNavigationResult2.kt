/*
 * Applies a pause-state result to the cached ride data. If the view model holds a ride fetcher,
 * its response is replaced with a copy whose vehicle list has isPaused set from the result on each
 * vehicle whose id matches. All other vehicles are kept unchanged and in the same order. The
 * method returns true whether or not a fetcher was present.
 */
package app.sharing.coroutines

import app.home.compose.VehiclePauseStateUpdatedResult
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

class ObserveNavigationResult2(private val result: VehiclePauseStateUpdatedResult, private val viewModel: SharingHomeViewModel) {
    suspend fun invokeSuspend(): Boolean {
        val fetcher = viewModel.rideFetcherState.value
        // With no fetcher yet, the result is dropped and nothing is updated.
        if (fetcher != null) {
            fetcher.update { response ->
                val vehicles = response.vehicles
                // Capacity matches the input size when the vehicles are a Collection, otherwise it
                // starts at 10.
                val updatedVehicles = ArrayList<Vehicle>(if (vehicles is Collection<*>) vehicles.size else 10)
                // Swap in the updated copy of the vehicle the result refers to
                for (item in vehicles) {
                    var vehicle = item
                    // Every matching vehicle is updated, so duplicate ids all get the new state.
                    if (vehicle.id == result.vehicleId) {
                        vehicle = vehicle.copy(isPaused = result.paused)
                    }
                    updatedVehicles.add(vehicle)
                }
                response.copy(vehicles = updatedVehicles)
            }
        }
        return true
    }
}

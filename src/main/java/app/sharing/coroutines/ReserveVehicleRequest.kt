/*
 * Runs one reservation request for a vehicle. It wraps the repository's reserve call in a
 * CachedFetcher, together with the repository's dispatcher and an unauthorized handler, then
 * suspends until the fetcher's flow emits and returns that first value.
 */
package app.sharing.coroutines

import com.google.android.gms.maps.model.LatLng
import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import app.vehicle.ReserveVehicleFailureLambda
import app.vehicle.ReserveVehicleLambda

class ReserveVehicleRequest(private val viewModel: VehicleCardViewModel, private val vehicleId: Int, private val location: LatLng?) {
    suspend fun invokeSuspend(): Any? {
        val repository = viewModel.vehicleRepository
        val id = vehicleId
        // A null location sends null latitude and longitude instead of failing.
        val lat = location?.latitude
        val lng = location?.longitude

        val fetcher = CachedFetcher(
            fetcher = { ReserveVehicleLambda(repository, id, lat, lng) as tormevan.app.data.vehicle.ReserveVehicleResponse },
            dispatcher = repository.getDispatcher(),
            onUnauthorized = { ReserveVehicleFailureLambda(repository) }
        )
        // Only the first emission is taken; collection stops after it.
        return fetcher.flow.first()
    }
}

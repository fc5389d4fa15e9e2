package app.sharing.coroutines

import com.google.android.gms.maps.model.LatLng
import app.fetch.CachedFetcher
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import app.vehicle.ReserveVehicleFailureLambda
import app.vehicle.ReserveVehicleLambda

class ReserveVehicleRequest(private val viewModel: VehicleCardViewModel, private val vehicleId: Int, private val location: LatLng?) {
    suspend fun invokeSuspend(): Any? {
        val repository = viewModel.vehicleRepository
        val id = vehicleId
        // Latitude and longitude are sent as null when no location is known.
        val lat = location?.b
        val lng = location?.a

        val fetcher = CachedFetcher(
            delegate = ReserveVehicleLambda(repository, id, lat, lng, null),
            coroutineContext = repository.dispatcher,
            failureHandler = ReserveVehicleFailureLambda(repository, null)
        )
        // Returns the result of collecting the fetcher's flow, so this suspends until the flow
        // yields.
        return com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.v(fetcher.flow)
    }
}

/*
 * Packages the end-ride call as a suspend function value; each invoke reads the vehicle id and the
 * current photo list from the view model, so photos added before the call are included.
 */
package app.cydezo

import android.location.Location
import app.vehicle.EndRideResponse
import com.google.android.gms.maps.model.LatLng
import tormevan.app.ui.screens.cydezo.CydeZoViewModel

/**
 * The end-ride request of the photo screen: the vehicle, the rider's position (the fix time in
 * seconds, 0 without a fix) and the parking photos taken, in step order.
 */
class EndRideRequestLambda(
    private val viewModel: CydeZoViewModel,
    private val latLng: LatLng?,
    private val location: Location?,
) : suspend () -> EndRideResponse {
    /**
     * Longitude is passed before latitude. location.time is in milliseconds, and dividing by 1000
     * keeps whole seconds (5_999 ms gives 5). A null latLng sends both coordinates as null.
     */
    override suspend fun invoke(): EndRideResponse = viewModel.analytics.endRide(
        viewModel.args.vehicleId,
        latLng?.longitude,
        latLng?.latitude,
        ((location?.time ?: 0L) / 1000).toInt(),
        viewModel.photoList.value,
    )
}

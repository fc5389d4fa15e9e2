/*
 * Handles a vehicle status response by first copying any non-null selected payment method, then
 * acting on the vehicle that resourceProvider.handleResponse passes to its block. When
 * pendingSelectedVehicleId is unset or names another vehicle, that vehicle becomes pending and the
 * map moves to it. A repeat response for the already pending vehicle opens the start-ride route
 * instead, unless autoStart is set.
 */
package tormevan.app.ui.screens.home.sharing

import android.location.Location
import app.map.toLatLng
import com.google.android.gms.maps.model.LatLngBounds
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.ui.screens.startride.StartRideArgs
import startride.StartRideRouteBuilder

internal suspend fun SharingHomeViewModel.vehicleStatusContinuation(
    response: VehicleStatusResponse,
    autoStart: Boolean,
    source: String?,
    location: Location?
) {
    // A non-null selectedPaymentMethod becomes the card's payment method; null leaves the old
    // value.
    if (response.selectedPaymentMethod != null) {
        selectedPaymentMethod.value = response.selectedPaymentMethod
    }

    resourceProvider.handleResponse(response) { vehicle ->
        // Keep the ids whose entry belongs to this vehicle's addons and model
        val addonsArray = checkedAddons.value.filter { (addonName, stationNames) ->
            vehicle.addonIds.contains(addonName) && stationNames == vehicle.modelId
        }.map { it.first }.toIntArray()

        val selectedVehicleId = pendingSelectedVehicleId.value
        if (selectedVehicleId == null || selectedVehicleId != vehicle.id) {
            // Free-floating mode turns on only if vehicles are already selected.
            if (selectedVehicleIds.value.isNotEmpty()) {
                isFreeFloatingMode.value = true
            }
            pendingSelectedVehicleId.value = vehicle.id
            // With a user location, bounds frame both points; otherwise the map centers on the
            // vehicle.
            if (location != null) {
                val bounds = LatLngBounds.Builder().apply {
                    include(vehicle.coordinates.toLatLng())
                    include(location.toLatLng())
                }.build()
                mapActionChannel.send(SharingHomeViewModel.CenterLatLngBounds(bounds))
            } else {
                mapActionChannel.send(SharingHomeViewModel.CenterLocation(vehicle.coordinates.toLocation()))
            }
        } else {
            // With autoStart set, a repeat response does nothing further.
            if (!autoStart) {
                val startRideRoute = StartRideRouteBuilder.buildRoute(
                    StartRideArgs(
                        controlFlow = "SHARING",
                        vehicleId = vehicle.id,
                        title = vehicle.name,
                        paymentMethodId = source,
                        addonsIds = addonsArray.toList()
                    )
                )
                navigator.navigate(startRideRoute)
            }
        }
    }
}

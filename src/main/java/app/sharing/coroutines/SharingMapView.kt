package app.sharing.coroutines

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import geometry.SphericalMath
import app.home.compose.HeaderStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import map.MapController
import mapevents.cameraIdleEvents
import maplisteners.CameraIdleHandler
import mapmodel.MarkerWrapper
import mapmodel.PolygonWrapper
import maputil.isMarkerHit
import maputil.visibleDistanceMeters
import tormevan.app.data.app.RiderSettings
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.Parking
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import app.zone.ZoneEntityState

@SuppressLint("PotentialBehaviorOverride")
@Composable
fun SharingMapView(
    controller: MapController,
    model: SharingHomeViewModel,
    zoneStates: List<ZoneEntityState>,
    parkings: List<Parking>,
    showParkings: Boolean,
    stations: List<Station>,
    showStations: Boolean,
    vehicles: List<Vehicle>,
    settings: RiderSettings?,
    selectedVehicle: Vehicle?,
    selectedIds: List<Int>,
    cardModel: VehicleCardViewModel,
    onZoneIndex: (Int) -> Unit,
    onZoneSelected: (Pair<ZoneEntity, PolygonWrapper?>) -> Unit,
    headerStatus: HeaderStatus
) {
    val scope = rememberCoroutineScope()
    // Null until the first emission below, so consumers can tell "not computed yet" from false.
    var selectedMarker by remember { mutableStateOf<Boolean?>(null) }
    var isFreeFloatingSelected = remember { mutableStateOf<Boolean?>(null) }
    var cameraZoomCount = remember { mutableIntStateOf(0) }

    // Recalcula o estado do mapa ao iniciar e sempre que a câmera para
    LaunchedEffect(key1 = controller) {
        // The single initial emission makes the state below get computed once before the camera
        // has ever gone idle.
        merge(
            flow {
                emit(Unit)
            },
            controller.cameraIdleEvents()
        ).collect {
            // Badge mode needs sharing to be available, at least one filtered zone carrying a
            // badge, and a visible distance above 10000 meters.
            selectedMarker = if (model.isSharingAvailable(false)) {
                val zone = model.zones.filteredZones.value?.find { zone -> zone.zone.badge != null }
                zone != null && visibleDistanceMeters(controller) > 10000f
            } else {
                false
            }

            val treshold = 13.6f

            // Free-floating display is off whenever badges are shown; otherwise it depends on
            // zoom, for example zoom 13.0 gives true and 14.0 gives false.
            isFreeFloatingSelected.value = if (selectedMarker == true) {
                false
            } else {
                controller.cameraPosition().zoom <= treshold
            }

            // The counter changes on every idle event, so ZonesOnMap gets a new argument each time
            // the camera stops, even when selectedMarker is unchanged.
            cameraZoomCount.intValue++
        }
    }

    // Adicionar zonas
    ZonesOnMap(
        controller, { model.mapObjects.zonePolygons }, model.mapObjects.zoneBadges, zoneStates,
        selectedMarker, cameraZoomCount.intValue
    )

    // Markers
    ParkingsOnMap(
        controller, { model.mapObjects.parkingMarkers }, { model.mapObjects.parkingMarkers = it },
        parkings, selectedMarker, showParkings, 12.0f
    )

    StationsOnMap(
        controller, { model.mapObjects.stationMarkers }, { model.mapObjects.stationMarkers = it },
        stations, selectedMarker, showStations, 13.0f
    )

    VehiclesOnMap(
        controller,
        { model.mapObjects.vehicleMarkers },
        { model.mapObjects.vehicleMarkers = it },
        { marker, vehicle -> model.mapObjects.vehicleMarkers += marker to vehicle },
        { marker -> model.mapObjects.vehicleMarkers -= marker },
        vehicles,
        selectedMarker,
        settings?.vehicleMarkerType,
        settings?.vehicleMarkerColor,
        settings?.showVehicleBattery,
        isFreeFloatingSelected.value,
        10.0f,
        { model.locationProvider.locationState.location.value },
        selectedVehicle,
        11.0f,
        model.focusedVehicle,
        { model.focusedVehicle = it },
        selectedIds
    )

    // Listeners are registered once per controller; a new controller replaces them.
    LaunchedEffect(key1 = controller) {
        controller.setOnMapClickListener {
            scope.launch {
                if (!cardModel.locatingState.first()) {
                    model.clearPendingSelection()
                }
            }
        }

        // Every marker tap is handled inside a coroutine so the locating state can be awaited, and
        // the listener always returns true, so the map's default marker behaviour never runs.
        controller.setOnMarkerClickListener { marker ->
            scope.launch {
                val objects = model.mapObjects
                // Toque capturado pelo marcador de toque: procura o que está sob o ponto tocado
                if (objects.touchMarker == marker) {
                    val point = objects.touchPoint ?: return@launch
                    // While badges are shown, a point that misses every badge skips the vehicle
                    // and station checks and falls through to zone lookup.
                    if (selectedMarker == true) {
                        val badge = objects.zoneBadges.findAt(point, controller.projection())
                        if (badge != null) {
                            zoomToVehicle(controller, badge)
                            return@launch
                        }
                    } else {
                        if (model.isSharingAvailable(false)) {
                            for ((key, vehicle) in objects.vehicleMarkers) {
                                if (isMarkerHit(key, point, controller.projection())) {
                                    // Vehicle selection is suppressed while locating, but the hit
                                    // still ends the search so no zone behind the vehicle gets
                                    // selected.
                                    if (!cardModel.locatingState.first()) {
                                        model.selectedVehicleId.value = vehicle.id
                                    }
                                    return@launch
                                }
                            }
                        }
                        for ((key, index) in objects.stationMarkers) {
                            if (isMarkerHit(key, point, controller.projection())) {
                                onZoneIndex(index)
                                return@launch
                            }
                        }
                    }
                    // A tap that only cancels a pending selection stops here and does not also
                    // select a zone.
                    if (model.clearPendingSelection()) {
                        return@launch
                    }
                    val polygon = objects.zonePolygons.polygonAt(
                        controller.projection().fromScreenLocation(point)
                    )
                    if (polygon != null) {
                        val zone = polygon.tag()
                        if (zone is ZoneEntity) {
                            onZoneSelected(zone to polygon)
                        }
                    }
                    return@launch
                }

                val badge = objects.zoneBadges.badgeFor(marker)
                if (badge != null) {
                    zoomToVehicle(controller, badge)
                } else if (objects.vehicleMarkers.containsKey(marker)) {
                    if (model.isSharingAvailable(false)) {
                        if (!cardModel.locatingState.first()) {
                            model.mapObjects.vehicleMarkers[marker]?.let { vehicle ->
                                model.selectedVehicleId.value = vehicle.id
                            }
                        }
                    }
                } else if (objects.stationMarkers.containsKey(marker)) {
                    val rideCount = model.activeRideCount.value
                    // With more than one active ride, a station opens during a ride only when
                    // multiple rides are not allowed; with one ride or none, it opens only when
                    // not in a ride.
                    val canOpenStation = if (rideCount > 1) {
                        !model.allowMultipleRides.value || headerStatus !is HeaderStatus.InRide
                    } else {
                        headerStatus !is HeaderStatus.InRide
                    }
                    if (canOpenStation) {
                        objects.stationMarkers[marker]?.let { index ->
                            onZoneIndex(index)
                        }
                    }
                }
            }
            true
        }

        // Camera idle is also observed through cameraIdleEvents above; both receive the events
        // only where the controller passes them on to each.
        controller.setOnCameraIdleListener(
            CameraIdleHandler(model, onZoneSelected)
        )
    }
}

/**
 * Frames a square about 9800 meters across centred on the marker, reaching 4900 meters north,
 * east, south and west of it.
 */
fun zoomToVehicle(
    controller: MapController,
    marker: MarkerWrapper
) {
    val location = marker.position()
    val bounds = LatLngBounds.builder().also { builder ->
        listOf(0.0, 90.0, 180.0, 270.0).forEach { angle ->
            builder.include(SphericalMath.offset(location, 4900.0, angle))
        }
    }.build()

    // Zero padding lets the bounds fill the viewport, so the final zoom depends only on that
    // square and the map's size.
    controller.animateCamera(
        CameraUpdateFactory.newLatLngBounds(
            bounds, 0
        )
    )
}

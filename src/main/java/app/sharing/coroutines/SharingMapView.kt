/*
 * Draws zones, parkings, stations and vehicles on a GoogleMap and routes map and marker taps to
 * the view model. An effect recomputes two display flags, first right away and then on each camera
 * idle event, and increments cameraZoomCount so that ZonesOnMap receives a new value. The layer
 * composables read and write marker maps held in model.featureFlags. The click listeners look up
 * those same maps to decide whether a tap hit a zone badge, a vehicle, a station or a zone
 * polygon. The camera-idle listener installed in the second effect feeds model.cameraIdleEvents,
 * which the first effect collects.
 */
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
import com.google.maps.android.SphericalUtil
import app.home.compose.HeaderStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import com.google.android.gms.maps.GoogleMap
import maplisteners.CameraIdleHandler
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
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
    controller: GoogleMap,
    model: SharingHomeViewModel,
    zoneStates: List<ZoneEntityState>?,
    parkings: List<Parking>?,
    showParkings: Boolean,
    stations: List<Station>,
    showStations: Boolean,
    vehicles: List<Vehicle>?,
    settings: RiderSettings?,
    selectedVehicle: Vehicle?,
    selectedIds: List<Int>,
    cardModel: VehicleCardViewModel,
    onZoneIndex: (Int) -> Unit,
    onZoneSelected: (Pair<ZoneEntity, Polygon>) -> Unit,
    headerStatus: HeaderStatus?
) {
    val scope = rememberCoroutineScope()
    // Stays null until the first collection. It is true only when sharing is available, some
    // filtered zone has a badge, and the visible distance exceeds 10000 m. Every layer receives
    // it, and the marker listener uses it to pick between badge lookup and marker lookup.
    var selectedMarker by remember { mutableStateOf<Boolean?>(null) }
    // Always false while selectedMarker is true. Otherwise it is true at zoom 13.6 or below. For
    // example, zoom 13.0 gives true and zoom 14.0 gives false.
    var isFreeFloatingSelected = remember { mutableStateOf<Boolean?>(null) }
    // Incremented on every recompute, so ZonesOnMap gets a changed argument after each camera idle
    // even when neither flag changed.
    var cameraZoomCount = remember { mutableIntStateOf(0) }

    // Recalcula o estado do mapa ao iniciar e sempre que a câmera para
    LaunchedEffect(key1 = controller) {
        // The one-shot flow makes the first computation run immediately instead of waiting for the
        // camera to settle.
        merge(
            flow {
                emit(Unit)
            },
            model.cameraIdleEvents
        ).collect {
            selectedMarker = if (model.isSharingAvailable(false)) {
                val zone = model.filteredZones.value?.find { zone -> zone.zone.badge != null }
                zone != null && visibleDistanceMeters(controller) > 10000f
            } else {
                false
            }

            val treshold = 13.6f

            isFreeFloatingSelected.value = if (selectedMarker == true) {
                false
            } else {
                controller.cameraPosition.zoom <= treshold
            }

            cameraZoomCount.intValue++
        }
    }

    // Adicionar zonas
    ZonesOnMap(
        controller, { model.featureFlags.zoneRenderer }, model.featureFlags.zoneBadges, zoneStates,
        selectedMarker, cameraZoomCount.intValue
    )

    // Markers
    ParkingsOnMap(
        controller, { model.featureFlags.markerArray }, { model.featureFlags.markerArray = it },
        parkings, selectedMarker, showParkings, 12.0f
    )

    StationsOnMap(
        controller, { model.featureFlags.markerIndices }, { model.featureFlags.markerIndices = it },
        stations, selectedMarker, showStations, 13.0f
    )

    // The add and remove lambdas assign a new map built with + or -, rather than changing
    // vehicleMarkers in place.
    VehiclesOnMap(
        controller,
        { model.featureFlags.vehicleMarkers },
        { model.featureFlags.vehicleMarkers = it },
        { marker, vehicle -> model.featureFlags.vehicleMarkers = model.featureFlags.vehicleMarkers + (marker to vehicle) },
        { marker -> model.featureFlags.vehicleMarkers = model.featureFlags.vehicleMarkers - marker },
        vehicles,
        selectedMarker,
        settings?.smallMapPinsEnabled,
        settings?.primaryAppColor,
        settings?.smallMapPinsEnabled,
        isFreeFloatingSelected.value,
        10.0f,
        { model.locationObserver.lastLocation.value },
        selectedVehicle,
        11.0f,
        model.highlightedVehicle,
        { model.highlightedVehicle = it },
        selectedIds
    )

    LaunchedEffect(key1 = controller) {
        // The check runs in a coroutine because first() suspends. A tap on empty map clears the
        // selection only while the card's locatingState is false.
        controller.setOnMapClickListener {
            scope.launch {
                if (!cardModel.locatingState.first()) {
                    model.clearSelection()
                }
            }
        }

        // Marker taps are resolved in a launched coroutine, while the listener itself returns at
        // once.
        controller.setOnMarkerClickListener { marker ->
            scope.launch {
                val objects = model.featureFlags
                // Toque capturado pelo marcador de toque: procura o que está sob o ponto tocado
                if (objects.selectedMarker == marker) {
                    // A touch-capture tap with no recorded point does nothing.
                    val point = objects.point ?: return@launch
                    // In badge mode only zone badges are searched. If none is under the point, the
                    // tap falls through to clearSelection and the polygon lookup.
                    if (selectedMarker == true) {
                        val badge = objects.zoneBadges.markerAt(point, controller.projection)
                        if (badge != null) {
                            zoomToVehicle(controller, badge)
                            return@launch
                        }
                    } else {
                        // Vehicles are tested before station markers, and the first hit wins. A
                        // vehicle hit consumes the tap even when locating blocks the selection.
                        if (model.isSharingAvailable(false)) {
                            for ((key, vehicle) in objects.vehicleMarkers) {
                                if (isMarkerHit(key, point, controller.projection)) {
                                    if (!cardModel.locatingState.first()) {
                                        model.pendingSelectedVehicleId.value = vehicle.id
                                    }
                                    return@launch
                                }
                            }
                        }
                        for ((key, index) in objects.markerIndices) {
                            if (isMarkerHit(key, point, controller.projection)) {
                                onZoneIndex(index)
                                return@launch
                            }
                        }
                    }
                    // If clearSelection reports true, the tap only clears the selection and no
                    // zone opens.
                    if (model.clearSelection()) {
                        return@launch
                    }
                    // The screen point is converted to a LatLng. A polygon is reported only when
                    // its tag is a ZoneEntity.
                    val polygon = objects.zoneRenderer.findPolygonAt(
                        controller.projection.fromScreenLocation(point)
                    )
                    if (polygon != null) {
                        val zone = polygon.tag
                        if (zone is ZoneEntity) {
                            onZoneSelected(zone to polygon)
                        }
                    }
                    return@launch
                }

                // Direct marker taps are checked as a badge cluster first, then as a vehicle, then
                // as a station.
                val badge = objects.zoneBadges.clusterFor(marker)
                if (badge != null) {
                    zoomToVehicle(controller, badge)
                } else if (objects.vehicleMarkers.containsKey(marker)) {
                    if (model.isSharingAvailable(false)) {
                        if (!cardModel.locatingState.first()) {
                            model.featureFlags.vehicleMarkers[marker]?.let { vehicle ->
                                model.pendingSelectedVehicleId.value = vehicle.id
                            }
                        }
                    }
                } else if (objects.markerIndices.containsKey(marker)) {
                    val rideCount = model.activeRidesCount.value
                    // With more than one active ride, a station opens during a ride only while a
                    // ride is being added; with one ride or none, it opens only when not in a ride.
                    val canOpenStation = if (rideCount > 1) {
                        model.isFreeFloatingMode.value || model.selectedVehicleIds.value.isEmpty()
                    } else {
                        model.selectedVehicleIds.value.isEmpty()
                    }
                    if (canOpenStation) {
                        objects.markerIndices[marker]?.let { index ->
                            onZoneIndex(index)
                        }
                    }
                }
            }
            // Returning true marks the tap as consumed before the coroutine runs, so GoogleMap
            // skips its default marker behaviour.
            true
        }

        // The map has one camera-idle listener: it passes each idle on to the model's
        // cameraIdleEvents, which the effect above collects.
        controller.setOnCameraIdleListener(
            CameraIdleHandler(model)
        )
    }
}

/**
 * Centres the camera on the marker by fitting bounds built from four points 4900 m away at
 * headings 0, 90, 180 and 270. This frames a span of about 9800 m in each direction, with zero
 * padding.
 */
fun zoomToVehicle(
    controller: GoogleMap,
    marker: Marker
) {
    val location = marker.position
    val bounds = LatLngBounds.builder().also { builder ->
        listOf(0.0, 90.0, 180.0, 270.0).forEach { angle ->
            builder.include(SphericalUtil.computeOffset(location, 4900.0, angle))
        }
    }.build()

    // The update is animated, so a later camera idle event triggers the recompute in
    // SharingMapView once it finishes.
    controller.animateCamera(
        CameraUpdateFactory.newLatLngBounds(
            bounds, 0
        )
    )
}

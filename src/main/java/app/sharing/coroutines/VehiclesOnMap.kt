/*
 * Updates vehicle markers step by step instead of rebuilding them. The first effect compares the
 * stored marker-to-vehicle map with the new list, drops stale markers through removeMarker and
 * adds missing ones through addMarker, so the caller's map is the record shared between runs. The
 * second effect, keyed on the selected id, moves the camera and records the focus through
 * setFocusedVehicle.
 */
package app.sharing.coroutines

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import map.markers.MarkerLoader
import tormevan.app.data.vehicle.Vehicle

/** How far [vehicle] is from [location], in metres; 0 without a location. */
fun distanceFrom(vehicle: Vehicle, location: Location?): Float =
    location?.distanceTo(vehicle.coordinates.toLocation()) ?: 0f

/**
 * The sharing map's vehicles (SharingMapView): one marker per vehicle of [vehicles] (each drawn by
 * MarkerLoader from its battery, in [markerColor]), kept in step with the list: a vehicle that
 * goes or moves loses its marker, a new one gets one. The nearest vehicles to the rider
 * ([location]) draw on top, the rider's own ride vehicles ([rideVehicleIds]) above all. No vehicle
 * shows in badge mode or below zoom [minZoom]. A newly selected vehicle ([selectedVehicle]) is
 * brought into view, zoomed to [selectedZoom] at least, once ([focusedVehicle] remembers it).
 */
@Composable
fun VehiclesOnMap(
    map: GoogleMap,
    markers: () -> Map<Marker, Vehicle>,
    setMarkers: (Map<Marker, Vehicle>) -> Unit,
    addMarker: (Marker, Vehicle) -> Unit,
    removeMarker: (Marker) -> Unit,
    vehicles: List<Vehicle>?,
    badgeMode: Boolean?,
    smallPins: Boolean?,
    markerColor: String?,
    warningBatteryModeOff: Boolean?,
    zoomedOut: Boolean?,
    minZoom: Float,
    location: () -> Location?,
    selectedVehicle: Vehicle?,
    selectedZoom: Float,
    focusedVehicle: Vehicle?,
    setFocusedVehicle: (Vehicle?) -> Unit,
    rideVehicleIds: List<Int>,
) {
    val context = LocalContext.current
    LaunchedEffect(map, vehicles, badgeMode, zoomedOut, rideVehicleIds) {
        // A null list is handled like badge mode: every marker is cleared and the stored map
        // emptied, with no comparison.
        if (badgeMode == true || vehicles == null) {
            markers().keys.forEach { marker ->
                marker.tag = null
                marker.remove()
            }
            setMarkers(emptyMap())
            return@LaunchedEffect
        }
        // Markers whose vehicle left the list, moved or changed are taken off first.
        for ((marker, shown) in markers().entries.toList()) {
            val current = vehicles.firstOrNull { it.id == shown.id }
            if (current == null || current != shown) {
                marker.tag = null
                marker.remove()
                removeMarker(marker)
            }
        }
        val visible = map.cameraPosition.zoom >= minZoom
        val nearestFirst = vehicles.sortedWith(VehicleDistanceComparator<Vehicle>(location()))
        nearestFirst.forEachIndexed { index, vehicle ->
            val existing = markers().entries.firstOrNull { it.value.id == vehicle.id }?.key
            // Ride vehicles get base 2, others base 1, plus a share below 1 that shrinks with the
            // sorted index. With 3 vehicles, indexes 0 to 2 give 1.75, 1.5 and 1.25, and a ride
            // vehicle at index 0 gets 2.75. All of these stay above the stations' 0.6.
            val zIndex = (if (vehicle.id in rideVehicleIds) 2f else 1f) + (nearestFirst.size - index).toFloat() / (nearestFirst.size + 1)
            // A marker kept from the comparison only gets its new z index and visibility. Its icon
            // and position stay as they are.
            if (existing != null) {
                existing.zIndex = zIndex
                existing.isVisible = visible
                return@forEachIndexed
            }
            val marker = map.addMarker(
                MarkerOptions()
                    .position(vehicle.coordinates.toLatLng())
                    .title(vehicle.name)
                    .anchor(0.5f, if (smallPins == true) 0.5f else 1f)
                    .zIndex(zIndex)
                    // Shown once its icon is set.
                    .visible(false)
            ) ?: return@forEachIndexed
            // The tag carries the vehicle on the marker itself; every removal above clears it
            // first.
            marker.tag = vehicle
            addMarker(marker, vehicle)
            MarkerLoader.loadVehicleMarker(marker, context, vehicle, { marker.isVisible = marker.isVisible && visible }, markerColor, warningBatteryModeOff ?: true)
        }
    }
    LaunchedEffect(map, selectedVehicle?.id) {
        if (selectedVehicle == null) {
            setFocusedVehicle(null)
            return@LaunchedEffect
        }
        if (focusedVehicle?.id == selectedVehicle.id) return@LaunchedEffect
        setFocusedVehicle(selectedVehicle)
        // Never zooms out. With the camera at 17 and selectedZoom 15 it stays at 17; from 12 it
        // goes to 15.
        val zoom = maxOf(map.cameraPosition.zoom, selectedZoom)
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedVehicle.coordinates.toLatLng(), zoom))
    }
}

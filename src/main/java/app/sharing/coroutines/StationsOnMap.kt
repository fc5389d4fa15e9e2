/*
 * Keeps station markers on a map in step with the station list. Every run clears all earlier
 * markers and, unless hidden, adds a fresh set. It then hands the marker-to-station-id map to
 * setMarkers, and the next run reads it back through markers.
 */
package app.sharing.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import tormevan.app.data.vehicle.Station

/**
 * The sharing map's docking stations (SharingMapView): one marker per station, keyed to the
 * station's id (a tap opens that station's sheet), while the filter shows them ([show]) and the map
 * is not in badge mode; visible from zoom [minZoom] on.
 */
@Composable
fun StationsOnMap(
    map: GoogleMap,
    markers: () -> Map<Marker, Int>,
    setMarkers: (Map<Marker, Int>) -> Unit,
    stations: List<Station>,
    badgeMode: Boolean?,
    show: Boolean,
    minZoom: Float,
) {
    // Reruns only when the map, the list, badge mode or show change. A change of minZoom or of the
    // camera's zoom alone does not rerun it.
    LaunchedEffect(map, stations, badgeMode, show) {
        markers().keys.forEach { it.remove() }
        // A null badge mode counts as on, so no markers are placed until it is known to be false.
        if (!show || badgeMode != false) {
            setMarkers(emptyMap())
            return@LaunchedEffect
        }
        val visible = map.cameraPosition.zoom >= minZoom
        val placed = LinkedHashMap<Marker, Int>()
        for (station in stations) {
            val marker = map.addMarker(
                MarkerOptions()
                    .position(station.coordinates.toLatLng())
                    .title(station.title)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET))
                    .visible(visible)
                    .zIndex(0.6f)
            ) ?: continue
            placed[marker] = station.id
        }
        setMarkers(placed)
    }
}

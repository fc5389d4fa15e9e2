/*
 * A single effect owns the markers: it reads the current array through markers and stores the new
 * one through setMarkers.
 */
package app.sharing.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import tormevan.app.data.vehicle.Parking

/**
 * The sharing map's parking points (SharingMapView): one marker per parking while the filter shows
 * them ([show]) and the map is not in badge mode; the markers are made anew when the list or those
 * switches change, and are visible only from zoom [minZoom] on.
 */
@Composable
fun ParkingsOnMap(
    map: GoogleMap,
    markers: () -> Array<Marker>,
    setMarkers: (Array<Marker>) -> Unit,
    parkings: List<Parking>?,
    badgeMode: Boolean?,
    show: Boolean,
    minZoom: Float,
) {
    // A change in any key cancels the running effect and starts it again from the top.
    LaunchedEffect(map, parkings, badgeMode, show) {
        markers().forEach { it.remove() }
        // badgeMode != false also catches null, so markers appear only when badgeMode is exactly
        // false.
        if (!show || badgeMode != false || parkings == null) {
            setMarkers(emptyArray())
            return@LaunchedEffect
        }
        // Visibility is fixed here at creation: with minZoom 15 and zoom 14.2, every marker starts
        // hidden.
        val visible = map.cameraPosition.zoom >= minZoom
        // mapNotNull drops any parking whose addMarker call returns null.
        setMarkers(
            parkings.mapNotNull { parking ->
                map.addMarker(
                    MarkerOptions()
                        .position(parking.coordinates.toLatLng())
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                        .visible(visible)
                        .zIndex(0.5f)
                )
            }.toTypedArray()
        )
    }
}

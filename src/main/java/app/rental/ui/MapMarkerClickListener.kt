/*
 * Handles marker taps on the rental map in order: taps on the selected marker are resolved against
 * the last tap point, taps on cluster badges zoom in, and taps on the currently selected vehicle
 * may zoom closer. Every path returns true, which under the Maps API consumes the tap so the
 * default centering and info window never run.
 */
package app.rental.ui

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class MapMarkerClickListener(
    private val viewModel: RentalHomeViewModel,
    private val mapCamera: GoogleMap,
    private val zoomCamera: GoogleMap,
) : GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        val mapState = viewModel.mapStateHolder
        val selected = mapState.selectedMarker

        // A tap caught by the touch marker zooms to the cluster under the last tap point, or
        // otherwise opens info for the zone polygon there.
        if (selected == marker) {
            // Without a recorded tap point there is nothing to look up, but the tap is still
            // consumed.
            val point = mapState.point ?: return true
            val projection = mapCamera.projection
            // A cluster badge at the tap point takes precedence over any zone polygon beneath it.
            val clusterMarker = mapState.zoneBadges.markerAt(point, projection)
            if (clusterMarker != null) {
                val update =
                    CameraUpdateFactory.newLatLngZoom(clusterMarker.position, 18f)
                mapCamera.animateCamera(update)
            } else {
                // The screen point is converted to map coordinates for the polygon search; only
                // polygons tagged with a ZoneEntity open zone info.
                val latLng = mapCamera.projection.fromScreenLocation(point)
                val zoneMarker: Polygon? = mapState.zoneRenderer.findPolygonAt(latLng)
                val data = zoneMarker?.tag
                if (data is ZoneEntity) viewModel.openZoneInfo(data)
            }
            return true
        }

        val isCluster = mapState.zoneBadges.clusterFor(marker)
        if (isCluster != null) {
            val update = CameraUpdateFactory.newLatLngZoom(isCluster.position, 18f)
            mapCamera.animateCamera(update)
            return true
        }

        // With no selected vehicle, or one without coordinates, the right side is null and this is
        // false.
        val alreadySelected = marker.position == (viewModel.selectedVehicle2.value as Vehicle?)?.coordinates?.toLatLng()
        // Only zooms when the camera is further out: zoom 12 animates to 15, while zoom 16 is left
        // alone. The zoom level is read from mapCamera, but the animation runs on zoomCamera.
        if (alreadySelected && mapCamera.cameraPosition.zoom < 15f) {
            val update = CameraUpdateFactory.newLatLngZoom(marker.position, 15f)
            zoomCamera.animateCamera(update)
        }
        return true
    }

}

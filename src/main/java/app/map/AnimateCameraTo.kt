package app.map

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

/**
 * Animates the camera to [location] (the home maps' "centre on" step for a single point): a map
 * zoomed out beyond street level comes in to zoom 15, a closer one keeps its zoom.
 */
fun GoogleMap.animateCameraTo(location: Location) {
    val zoom = cameraPosition.zoom
    animateCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), if (zoom >= 15f) zoom else 15f))
}

/*
 * Moves the camera to a location only while the map is zoomed far out, so a view the rider has
 * already zoomed into is left alone.
 */
package app.home.compose

import android.location.Location
import app.map.toLatLng
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

/**
 * The home screen's first centring on the rider (as CenterOnLocationAction does it): only while the
 * map is still zoomed far out (zoom 3 or less) the camera jumps to the fix at zoom 14.999987, the
 * value the sharing view later recognises as "centred by the app".
 */
fun GoogleMap.moveCameraTo(location: Location) {
    // Zoom 2.5 passes, so the camera jumps straight to the fix without animating; zoom 10 leaves
    // the camera where it is.
    if (cameraPosition.zoom <= 3.0f) {
        moveCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), 14.999987f))
    }
}


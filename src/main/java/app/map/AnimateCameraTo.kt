package app.map

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap

/**
 * Animates the camera to [location] (the home maps' "centre on" step for a single point: the
 * sharing view's map-centring events, the taxi view's AnimateCamera) at zoom 14.999987, the zoom
 * the app's own first centring (CenterOnLocationAction) uses and the sharing view recognises as
 * "centred by the app", re-centring at once the map's padding changes.
 */
fun GoogleMap.animateCameraTo(location: Location) {
    animateCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), 14.999987f))
}

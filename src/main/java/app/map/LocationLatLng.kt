package app.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** The fix as a map coordinate (latitude, longitude); accuracy, altitude and time are dropped. */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

/** The map coordinate as a fix, so distances to it can be measured with [Location.distanceTo]. */
fun LatLng.toLocation(): Location = Location("map").also {
    it.latitude = latitude
    it.longitude = longitude
}

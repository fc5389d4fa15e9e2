package app.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** The fix as a map coordinate (latitude, longitude); accuracy, altitude and time are dropped. */
fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)

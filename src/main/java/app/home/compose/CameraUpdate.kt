/*
 * Models a camera request as one of three cases: jump to a location, animate to one, or fit
 * bounds.
 */
package app.home.compose

import android.location.Location
import com.google.android.gms.maps.model.LatLngBounds

sealed class CameraUpdate {
    data class MoveCamera(val location: Location) : CameraUpdate()
    data class AnimateCamera(val location: Location) : CameraUpdate()
    data class AnimateCameraLatLngBounds(val latLngBounds: LatLngBounds) : CameraUpdate()
}

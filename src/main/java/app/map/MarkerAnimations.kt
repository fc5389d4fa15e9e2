package app.map

import android.location.Location
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.delay

private const val ANIMATION_MS = 500L
private const val FRAME_MS = 16L

/** Calls [frame] once per frame with the animation's progress, from just above 0 up to 1. */
private suspend fun animateFrames(frame: (Float) -> Unit) {
    var elapsed = 0L
    while (elapsed < ANIMATION_MS) {
        delay(FRAME_MS)
        elapsed += FRAME_MS
        frame(minOf(1f, elapsed / ANIMATION_MS.toFloat()))
    }
}

/** Moves the location marker from [startPosition] to [endPosition] in small steps; cancelling stops it where it is. */
suspend fun animateMarker(controller: Marker, startPosition: LatLng, endPosition: LatLng) = animateFrames { t ->
    controller.position = SphericalUtil.interpolate(startPosition, endPosition, t.toDouble())
}

/** Moves the accuracy circle to [endPosition] while its radius goes from [radius] to the new accuracy of [location]. */
suspend fun animatePolyline(controller: Circle, startPosition: LatLng, endPosition: LatLng, location: Location, radius: Double) = animateFrames { t ->
    controller.center = SphericalUtil.interpolate(startPosition, endPosition, t.toDouble())
    controller.radius = radius + (location.accuracy - radius) * t
}

package app.map

import android.location.Location
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.delay

private const val ANIMATION_MS = 500L
private const val FRAME_MS = 16L

private fun lerp(start: LatLng, end: LatLng, t: Float) = LatLng(
    start.latitude + (end.latitude - start.latitude) * t,
    start.longitude + (end.longitude - start.longitude) * t,
)

/** Moves the location marker from [startPosition] to [endPosition] in small steps; cancelling stops it where it is. */
suspend fun animateMarker(controller: Marker, startPosition: LatLng, endPosition: LatLng) {
    var elapsed = 0L
    while (elapsed < ANIMATION_MS) {
        delay(FRAME_MS)
        elapsed += FRAME_MS
        controller.position = lerp(startPosition, endPosition, minOf(1f, elapsed / ANIMATION_MS.toFloat()))
    }
}

/** Moves the accuracy circle to [endPosition] while its radius goes from [radius] to the new accuracy of [location]. */
suspend fun animatePolyline(controller: Circle, startPosition: LatLng, endPosition: LatLng, location: Location, radius: Double) {
    var elapsed = 0L
    while (elapsed < ANIMATION_MS) {
        delay(FRAME_MS)
        elapsed += FRAME_MS
        val t = minOf(1f, elapsed / ANIMATION_MS.toFloat())
        controller.center = lerp(startPosition, endPosition, t)
        controller.radius = radius + (location.accuracy - radius) * t
    }
}

/*
 * Screen-space marker hit tests and the visible map height for Google Maps.
 */
package maputil

import android.graphics.Point
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil
import kotlin.math.abs

/**
 * Whether a tap at [point] (screen pixels) hits [marker]: the marker's anchor point on screen lies
 * within 24 px of the tap on both axes (as the zone badges are hit).
 */
fun isMarkerHit(marker: Marker, point: Point, projection: Projection): Boolean {
    val screen = projection.toScreenLocation(marker.position)
    // Inclusive bounds: a tap 24 px right of and 24 px below the anchor still hits, one 25 px off
    // does not.
    return abs(screen.x - point.x) <= 24 && abs(screen.y - point.y) <= 24
}

/** How many metres the map shows from its top edge to its bottom edge (along its left side). */
fun visibleDistanceMeters(map: GoogleMap): Float {
    val region = map.projection.visibleRegion
    // farLeft and nearLeft are the top-left and bottom-left corners; SphericalUtil returns their
    // great-circle distance in metres as a Double, narrowed here.
    return SphericalUtil.computeDistanceBetween(region.farLeft, region.nearLeft).toFloat()
}

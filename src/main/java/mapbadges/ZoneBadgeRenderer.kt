/*
 * Keeps one map marker per badge id in markers, so repeated render calls move and retitle markers
 * instead of stacking new ones. Hit testing, identity lookup and clear all read that same table,
 * and clear empties it along with the map. onCameraMove measures half the visible height and
 * clears everything below 10 km.
 */
package mapbadges

import android.content.Context
import android.graphics.Point
import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.abs
import tormevan.core.data.map.ZoneBadge

/**
 * The zone badges on the map (the rental, sharing and taxi zones' names at their badge points): one
 * marker per badge, kept in step with the list [render] is given, so a zone that goes loses its
 * marker. The taxi home draws them through ZoneBoundsCollector once the visible region is 10 km or
 * more tall, clears them closer in, and [onCameraMove] drops them as soon as the camera comes in.
 */
class ZoneBadgeRenderer {
    /** Badge markers by zone id. */
    val markers = HashMap<Int, Marker>()

    @Suppress("UNUSED_PARAMETER")
    fun render(context: Context, map: GoogleMap, badges: List<ZoneBadge>) {
        // Badges without an id are skipped in both passes, so they never get a marker.
        val ids = badges.mapNotNull { it.id }.toSet()
        // The keys are filtered into a new list first, so removing from markers does not disturb
        // the iteration.
        markers.keys.filter { it !in ids }.forEach { id -> markers.remove(id)?.remove() }
        for (badge in badges) {
            val id = badge.id ?: continue
            val position = LatLng(badge.coordinates.latitude, badge.coordinates.longitude)
            val marker = markers[id]
            if (marker == null) {
                // When addMarker returns null nothing is stored, and the next render tries again.
                map.addMarker(MarkerOptions().position(position).title(badge.title))?.let { markers[id] = it }
            } else {
                // When two badges share an id, the later one's position and title win.
                marker.position = position
                marker.title = badge.title
            }
        }
    }

    /** The badge marker drawn at [point] (screen pixels, within 24 px), if any. */
    fun markerAt(point: Point, projection: Projection): Marker? = markers.values.firstOrNull { marker ->
        val screen = projection.toScreenLocation(marker.position)
        // Both bounds are inclusive, so the hit box is 49 by 49 px; overlapping markers resolve in
        // HashMap order.
        abs(screen.x - point.x) <= 24 && abs(screen.y - point.y) <= 24
    }

    /** [marker] when it is one of the badge markers, else null. */
    fun clusterFor(marker: Marker): Marker? = markers.values.firstOrNull { it == marker }

    fun clear() {
        markers.values.forEach { it.remove() }
        markers.clear()
    }

    /**
     * While the camera moves, badges go as soon as the visible region is under the 10 km that
     * ZoneBoundsCollector draws them from, so they do not linger over a zoomed-in map.
     */
    fun onCameraMove(map: GoogleMap) {
        if (markers.isEmpty()) return
        val bounds = map.projection.visibleRegion.latLngBounds
        val center = Location("center").apply {
            latitude = bounds.center.latitude
            longitude = bounds.center.longitude
        }
        val top = Location("center").apply {
            latitude = bounds.northeast.latitude
            longitude = center.longitude
        }
        // center to top is half the visible height: a region 16 km tall measures 8 km here, so the
        // badges are cleared.
        if (center.distanceTo(top) < 10_000f) clear()
    }
}

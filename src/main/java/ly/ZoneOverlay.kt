package ly

import android.content.Context
import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import tormevan.core.data.map.ZoneBadge

/**
 * The taxi zones' title badges on the map while the rider chooses a pick-up point from far out:
 * ZoneBoundsCollector draws them once the visible region is 10 km or more tall and clears them
 * closer in; the taxi home clears them when it leaves that state.
 */
class ZoneOverlay {
    /** The badges' markers now on the map; empty when nothing is drawn. */
    val zones = ArrayList<Marker>()

    /** Puts one marker per badge at its coordinates, titled with the badge's title. */
    fun draw(context: Context, map: GoogleMap, badges: List<ZoneBadge>) {
        clear()
        for (badge in badges) {
            val marker = map.addMarker(
                MarkerOptions()
                    .position(LatLng(badge.coordinates.latitude, badge.coordinates.longitude))
                    .title(badge.title)
                    .anchor(0.5f, 0.5f)
            ) ?: continue
            marker.tag = badge.id
            marker.showInfoWindow()
            zones.add(marker)
        }
    }

    fun clear() {
        zones.forEach { it.remove() }
        zones.clear()
    }

    /**
     * While the camera moves, badges go as soon as the visible region is under the 10 km that
     * ZoneBoundsCollector draws them from, so they do not linger over a zoomed-in map.
     */
    fun onCameraMove(map: GoogleMap) {
        if (zones.isEmpty()) return
        val bounds = map.projection.visibleRegion.latLngBounds
        val center = Location("center").apply {
            latitude = bounds.center.latitude
            longitude = bounds.center.longitude
        }
        val top = Location("center").apply {
            latitude = bounds.northeast.latitude
            longitude = center.longitude
        }
        if (center.distanceTo(top) < 10_000f) clear()
    }
}

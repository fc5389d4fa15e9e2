/*
 * On each camera emission, passes the camera target to onCenter, then shows zone badges only when
 * the map is zoomed out far enough. The badges are built from the zone StateFlow's current value.
 * Zones without a badge are skipped.
 */
package tormevan.app.ui.screens.home.taxi

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import mapbadges.ZoneBadgeRenderer
import tormevan.core.data.map.ZoneBadge

internal class ZoneBoundsCollector<T>(
    private val onCenter: (LatLng) -> Unit,
    private val controller: com.google.android.gms.maps.GoogleMap,
    private val overlay: ZoneBadgeRenderer,
    private val context: android.content.Context,
    private val zoneFlow: kotlinx.coroutines.flow.StateFlow<List<tormevan.app.data.taxi.TaxiOperationalZone>>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Unit
        val geoCenter = controller.cameraPosition.target
        onCenter(geoCenter)

        // 근거리에서는 마커를 제거
        val bounds = controller.projection.visibleRegion.latLngBounds
        val startingPoint = Location("center").apply {
            latitude = bounds.center.latitude
            longitude = bounds.center.longitude
        }
        // Both points share the centre's longitude, so the distance is the north–south stretch
        // from the centre to the top edge. That is about half the visible height, in metres.
        val endingPoint = Location("center").apply {
            latitude = bounds.northeast.latitude
            longitude = startingPoint.longitude
        }
        val distances = startingPoint.distanceTo(endingPoint)
        // A visible span of 0.2 degrees latitude gives about 11.1 km from the centre to the top,
        // so badges show. A span of 0.1 degrees gives about 5.6 km, so they are cleared.
        if (distances >= 10_000f) {
            // Badges are rendered only while overlay.markers is empty, so they are not rendered
            // again on every emission.
            if (overlay.markers.isEmpty()) {
                val zones = zoneFlow.value.mapNotNull {
                    val badge = it.badge ?: return@mapNotNull null
                    ZoneBadge(
                        it.id,
                        badge.title,
                        badge.coordinates
                    )
                }
                overlay.render(
                    context,
                    controller,
                    zones
                )
            }
        } else {
            overlay.clear()
        }
    }
}

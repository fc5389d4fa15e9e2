/*
 * Draws zones on a Google map: a polygon layer for every zone, then badges for zones that have
 * one. The work runs in a LaunchedEffect keyed on the map, the zone list and `version`. It reruns
 * whenever any of these change, so bumping `version` redraws the same list. The renderers come
 * from lambdas called on each run.
 */
package app.rental.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.map.ZoneMapRenderer
import mapbadges.ZoneBadgeRenderer
import com.google.android.gms.maps.GoogleMap
import app.zone.ZoneEntityState
import tormevan.app.data.map.ZoneEntity
import tormevan.core.data.map.ZoneBadge

@Composable
fun RentalZonesOnMap(
    mapController: GoogleMap,
    polygons: () -> ZoneMapRenderer,
    markers: () -> ZoneBadgeRenderer,
    zones: List<ZoneEntity>,
    version: Int,
) {
    val context = LocalContext.current
    LaunchedEffect(mapController, zones, version) {
        // Every zone is drawn with parking enabled.
        val states = zones.map { entity -> ZoneEntityState(zone = entity, parkingEnabled = true) }
        polygons().updateZones(context, mapController, states)

        // Zones without a badge are skipped, so the badge list can be shorter than the zone list.
        val badges = zones.mapNotNull { zone ->
            zone.badge?.let { badge ->
                ZoneBadge(
                    id = zone.id,
                    title = badge.title,
                    coordinates = badge.coordinates,
                )
            }
        }
        markers().render(context, mapController, badges)
    }
}

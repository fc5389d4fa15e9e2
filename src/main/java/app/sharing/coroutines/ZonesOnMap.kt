/*
 * Redraws zone polygons and badges on every change of the zone list, badge mode or version. The
 * drawing is left to the two renderers, which keep the shapes already on the map between runs.
 */
package app.sharing.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.map.ZoneMapRenderer
import app.zone.ZoneEntityState
import com.google.android.gms.maps.GoogleMap
import mapbadges.ZoneBadgeRenderer
import tormevan.core.data.map.ZoneBadge

/**
 * The sharing map's zones (SharingMapView): the polygons of [zoneStates] near the visible region,
 * and, in badge mode (zoomed far out, [badgeMode] true), one badge per zone that has one, at its
 * badge point; out of badge mode the badges go. [version] changes each time the camera stops, so
 * the zones are laid out again for the new region.
 */
@Composable
fun ZonesOnMap(
    map: GoogleMap,
    polygons: () -> ZoneMapRenderer,
    badges: ZoneBadgeRenderer,
    zoneStates: List<ZoneEntityState>?,
    badgeMode: Boolean?,
    version: Int,
) {
    val context = LocalContext.current
    LaunchedEffect(map, zoneStates, badgeMode, version) {
        // With no zone list yet nothing is touched, so polygons and badges from an earlier run
        // stay on the map.
        val states = zoneStates ?: return@LaunchedEffect
        polygons().updateZones(context, map, states)
        // A null badge mode counts as off here, unlike the marker effects, where it counts as on.
        val shown = if (badgeMode == true) {
            states.mapNotNull { state ->
                state.zone.badge?.let { badge -> ZoneBadge(state.zone.id, badge.title, badge.coordinates) }
            }
        } else {
            emptyList()
        }
        badges.render(context, map, shown)
    }
}

/*
 * Keeps Google Map polygons and parking-disabled markers in step with a list of zone states, and
 * hit-tests points against the polygons. updateZones first walks the existing polygons, refreshing
 * those whose zone is still listed and near the visible region and removing the rest, then adds
 * polygons for listed zones not yet drawn. Both maps are keyed by zone primaryKey, and each
 * polygon's tag holds its ZoneEntity, which PriorityComparator and findPolygonAt rely on. clear
 * removes everything from the map.
 */
package app.map

import android.content.Context
import android.graphics.Color
import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import app.extensions.DensityUtils
import app.maps.MapGeometry
import moin.app.R
import tormevan.app.data.map.ZoneEntity
import app.zone.ZoneEntityState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions

/**
 * Keeps the zone polygons and the parking-disabled markers on the map in sync with the zone list
 * and finds the zone polygon under a point.
 */
class ZoneMapRenderer {
    /**
     * An entry exists only while its polygon is on the map; updateZones and clear remove both
     * together.
     */
    val polygons = HashMap<String, Polygon>()
    /**
     * At most one marker per zone, placed at the center of that zone's bounds.
     */
    val markers = HashMap<String, Marker>()
    /**
     * Loaded on the first createMarker call and reused for every later marker.
     */
    var markerIcon: BitmapDescriptor? = null

    companion object {
        /**
         * Returns hex digits without a '#'. The zone's own color wins; otherwise a fixed default
         * is used, which differs for ParkZone. Callers prefix '#' or '#1A', so the value must be
         * six hex digits for Color.parseColor to accept both forms.
         */
        @JvmStatic
        fun getZoneColor(zone: ZoneEntity): String =
            if (zone.type == "ParkZone") zone.color ?: "21C378" else zone.color ?: "FB4747"
    }

    fun updateZones(
        context: Context,
        mapController: GoogleMap,
        visibleZones: List<ZoneEntityState>,
    ) {
        // Update polygons whose zone is still listed and on screen, remove the others
        val keysToRemove = ArrayList<String>()
        polygons.forEach { (key, polygon) ->
            val state = visibleZones.firstOrNull { it.zone.primaryKey == key }
            // A polygon is kept only when its zone is listed and its bounds are near the visible
            // region; otherwise control falls through to removal.
            if (state != null) {
                val zone = state.zone
                val points = zone.area.toLatLngs()
                val bounds = MapGeometry.boundsOf(points)
                if (MapGeometry.isBoundsNearVisibleRegion(bounds, mapController)) {
                    val delegate = polygon
                    val currentPoints =
                            delegate.points
                    // Each property is compared first, so unchanged values are not written back to
                    // the map.
                    if (currentPoints != points) {
                            delegate.points = points
                    }
                    val zoneColor = Color.parseColor("#${getZoneColor(zone)}")
                    val currentZoneColor =
                            delegate.strokeColor
                    if (currentZoneColor != zoneColor) {
                            delegate.strokeColor = zoneColor
                    }
                    // The fill is the zone color with 1A alpha when parking is enabled, else one
                    // fixed ARGB color; the add path uses the same rule.
                    val shadeColor =
                        if (state.parkingEnabled) {
                            Color.parseColor("#1A${getZoneColor(zone)}")
                        } else {
                            Color.parseColor("#66CFD0D2")
                        }
                    val currentShadeColor =
                            delegate.fillColor
                    if (currentShadeColor != shadeColor) {
                            delegate.fillColor = shadeColor
                    }

                    // The old marker is always removed and recreated only for parking-disabled
                    // zones, so a zone whose flag flipped gains or loses its marker, and a moved
                    // zone's marker follows the new center.
                    val marker = markers.remove(zone.primaryKey)
                    if (marker != null) marker.remove()
                    if (!state.parkingEnabled) {
                        val parkingMarker = createMarker(mapController, bounds.center)
                        if (parkingMarker != null) markers[zone.primaryKey] = parkingMarker
                    }
                    return@forEach
                }
            }
            // Clearing the tag drops the ZoneEntity reference before the polygon and its marker
            // leave the map.
            val delegate = polygon
                delegate.tag = null
                delegate.remove()
            markers.remove(key)?.remove()
            keysToRemove.add(key)
        }
        // Removal is deferred because changing the HashMap while forEach iterates it would fail
        // with ConcurrentModificationException.
        keysToRemove.forEach { polygons.remove(it) }

        // Add polygons for visible zones that are not on the map yet
        visibleZones.forEach { state ->
            val zone = state.zone
            // Only zones without a polygon are added, so zones kept above are not drawn twice.
            if (polygons[zone.primaryKey] == null) {
                val points = zone.area.toLatLngs()
                val bounds = MapGeometry.boundsOf(points)
                if (MapGeometry.isBoundsNearVisibleRegion(bounds, mapController)) {
                    val options =
                        PolygonOptions().apply {
                            points.forEach { add(it) }
                            clickable(true)
                            strokeColor(Color.parseColor("#${getZoneColor(zone)}"))
                            fillColor(
                                if (state.parkingEnabled) {
                                    Color.parseColor("#1A${getZoneColor(state.zone)}")
                                } else {
                                    Color.parseColor("#66CFD0D2")
                                })
                            strokeWidth(DensityUtils.dpToPx(2f, context))
                            // Higher-priority zones draw above lower ones, the same order
                            // findPolygonAt tests them in.
                            zIndex(zone.priority.toFloat())
                        }
                    val polygon =
                        mapController
                            .addPolygon(options)
                            .apply {
                                    // PriorityComparator casts this tag to read the zone priority.
                                    tag = zone
                            }
                    polygons[zone.primaryKey] = polygon

                    if (!state.parkingEnabled) {
                        val parkingMarker = createMarker(mapController, bounds.center)
                        if (parkingMarker != null) markers[zone.primaryKey] = parkingMarker
                    }
                }
            }
        }
    }

    fun createMarker(
        mapController: GoogleMap,
        lng: LatLng,
    ): Marker? {
        if (markerIcon == null) {
            markerIcon =
                    BitmapDescriptorFactory.fromResource(R.drawable.map_icon_parking_disabled)
        }
        return mapController.addMarker(
            MarkerOptions().apply {
                position(lng)
                // Centers the icon on the bounds center.
                anchor(0.5f, 0.5f)
                icon(markerIcon)
                zIndex(0f)
            },
        )
    }

    /**
     * Tests polygons from highest to lowest priority and returns the first that contains the
     * point, or null. Example: overlapping zones with priorities 5 and 2 that both contain the
     * point yield the priority-5 polygon.
     */
    fun findPolygonAt(lng: LatLng): Polygon? =
        polygons.entries
            .sortedWith(PriorityComparator())
            .firstNotNullOfOrNull { (_, polygon) ->
                val points =
                        polygon.points
                // The last point is dropped because rayCast itself joins the last vertex back to
                // the first, as its contract states.
                if (points.apply { removeAt(lastIndex) }.rayCast(lng)) {
                    polygon
                } else {
                    null
                }
            }

    /**
     * Empties both maps as well, so a later updateZones redraws every zone from scratch.
     */
    fun clear() {
        polygons.forEach { (_, polygon) ->
            val delegate = polygon
                delegate.tag = null
                delegate.remove()
        }
        polygons.clear()
        markers.forEach { (_, marker) -> marker.remove() }
        markers.clear()
    }
}

/** Ray-casting point-in-polygon test; the receiver is the ring without its closing point. */
fun List<LatLng>.rayCast(point: LatLng): Boolean {
    // Counts the edges crossed by a ray from the point toward increasing longitude.
    var crossings = 0
    for (i in 0 until size) {
        val start = this[i]
        val end = this[if (i + 1 >= size) 0 else i + 1]
        var lowerLng = start.longitude
        var upperLng = end.longitude
        val minLat: Double
        val maxLat: Double
        // Orients each edge upward in latitude and swaps the longitudes with it, so lowerLng stays
        // paired with minLat.
        if (start.latitude > end.latitude) {
            minLat = end.latitude
            maxLat = start.latitude
            val swap = lowerLng
            lowerLng = upperLng
            upperLng = swap
        } else {
            minLat = start.latitude
            maxLat = end.latitude
        }
        var pointLng = point.longitude
        if (pointLng < 0.0 || lowerLng < 0.0 || upperLng < 0.0) {
            pointLng += 360.0
            lowerLng += 360.0
            upperLng += 360.0
        }
        var pointLat = point.latitude
        // A point level with a vertex is nudged by 1e-8 so that a vertex shared by two edges is
        // not counted twice.
        if (pointLat == minLat || pointLat == maxLat) {
            pointLat += 1e-08
        }
        // Edges outside the point's latitude span, or wholly at smaller longitude, are ignored; an
        // edge wholly at larger longitude always counts.
        if (!(pointLat > maxLat) && !(pointLat < minLat) && !(pointLng > maxOf(lowerLng, upperLng))) {
            if (!(pointLng < minOf(lowerLng, upperLng))) {
                // For an edge whose longitude span contains the point, slopes from the lower
                // endpoint decide the side. Example: for an edge from (lat 0, lng 0) to (lat 1,
                // lng 1) and a point at (lat 0.5, lng 0.2), pointSlope 2.5 ≥ edgeSlope 1, so the
                // point is west of the edge and the crossing counts. Vertical edges use an
                // infinite slope.
                val edgeSlope =
                    if (lowerLng == upperLng) Double.POSITIVE_INFINITY else (maxLat - minLat) / (upperLng - lowerLng)
                val pointSlope =
                    if (lowerLng != pointLng) (pointLat - minLat) / (pointLng - lowerLng) else Double.POSITIVE_INFINITY
                if (!(pointSlope >= edgeSlope)) {
                    continue
                }
            }
            crossings++
        }
    }
    // An odd count means inside. A point inside a convex ring crosses one edge; a point west of
    // the ring crosses two.
    return crossings % 2 == 1
}

package app.map

import android.content.Context
import android.graphics.Color
import android.os.RemoteException
import com.google.android.gms.maps.model.LatLng
import com.google.gson.internal.i_2
import ec.d_2
import app.extensions.DensityUtils
import ly.MapGeometry
import moin.app.R
import tormevan.app.data.map.ZoneEntity
import app.zone.ZoneEntityState
import zc.b_2
import zc.k_2
import zc.l_2
import zc.o_2
import zc.p_2
import zc.t_2

/**
 * Keeps the zone polygons and the parking-disabled markers on the map in sync with the zone list
 * and finds the zone polygon under a point.
 */
class ZoneMapRenderer {
    /**
     * Live polygons keyed by zone primary key; the zone entity is stored as each polygon's tag.
     */
    val polygons = HashMap<String, o_2>()
    /**
     * Parking-disabled markers keyed by the same zone key, present only while parking is off for
     * that zone.
     */
    val markers = HashMap<String, k_2>()
    /**
     * Built lazily on the first marker and then reused for every marker.
     */
    var markerIcon: b_2? = null

    companion object {
        /**
         * Falls back to green for park zones and red for all others when the zone has no color of
         * its own.
         */
        @JvmStatic
        fun getZoneColor(zone: ZoneEntity): String =
            if (zone.type == "ParkZone") zone.color ?: "21C378" else zone.color ?: "FB4747"
    }

    fun updateZones(
        context: Context,
        mapController: xc.a_2,
        visibleZones: List<ZoneEntityState>,
    ) {
        // Update polygons whose zone is still listed and on screen, remove the others
        val keysToRemove = ArrayList<String>()
        // Removal is deferred to keysToRemove because removing from the map during this iteration
        // would fail.
        polygons.forEach { (key, polygon) ->
            val state = visibleZones.firstOrNull { it.zone.primaryKey == key }
            if (state != null) {
                val zone = state.zone
                val points = zone.area.toLatLngList()
                val bounds = MapGeometry.boundsOf(points)
                if (MapGeometry.isVisible(bounds, mapController)) {
                    val delegate = polygon.a
                    val currentPoints =
                        try {
                            delegate.x1()
                        } catch (e: RemoteException) {
                            throw t_2(e)
                        }
                    // Points and colors are compared first so unchanged zones cost no write.
                    if (currentPoints != points) {
                        try {
                            delegate.r0(points)
                        } catch (e: RemoteException) {
                            throw t_2(e)
                        }
                    }
                    val zoneColor = Color.parseColor("#${getZoneColor(zone)}")
                    val currentZoneColor =
                        try {
                            delegate.l()
                        } catch (e: RemoteException) {
                            throw t_2(e)
                        }
                    if (currentZoneColor != zoneColor) {
                        try {
                            delegate.W0(zoneColor)
                        } catch (e: RemoteException) {
                            throw t_2(e)
                        }
                    }
                    // "1A" prefixes the zone hex with about 10% alpha, so a six-digit zone color
                    // becomes an ARGB fill.
                    val shadeColor =
                        if (state.parkingEnabled) {
                            Color.parseColor("#1A${getZoneColor(zone)}")
                        } else {
                            Color.parseColor("#66CFD0D2")
                        }
                    val currentShadeColor =
                        try {
                            delegate.g()
                        } catch (e: RemoteException) {
                            throw t_2(e)
                        }
                    if (currentShadeColor != shadeColor) {
                        try {
                            delegate.b1(shadeColor)
                        } catch (e: RemoteException) {
                            throw t_2(e)
                        }
                    }

                    // The marker is always dropped and then recreated only if parking is still
                    // disabled, so a toggled flag never leaves a stale marker behind.
                    val marker = markers.remove(zone.primaryKey)
                    if (marker != null) i_2.h(marker)
                    if (!state.parkingEnabled) {
                        val markerId = createMarker(mapController, bounds.center)
                        if (markerId != null) markers[zone.primaryKey] = markerId
                    }
                    // Skips the removal below; reaching it means the zone left the list or went
                    // off screen.
                    return@forEach
                }
            }
            val delegate = polygon.a
            try {
                // The tag is cleared before removal so the polygon no longer holds the zone
                // entity.
                delegate.g1(d_2<Any?>(null))
            } catch (e: RemoteException) {
                throw t_2(e)
            }
            try {
                delegate.s()
            } catch (e: RemoteException) {
                throw t_2(e)
            }
            keysToRemove.add(key)
        }
        keysToRemove.forEach { polygons.remove(it) }

        // Add polygons for visible zones that are not on the map yet
        visibleZones.forEach { state ->
            val zone = state.zone
            // Zones updated in the first pass are already keyed, so only new or newly visible
            // zones get created.
            if (polygons[zone.primaryKey] == null) {
                val points = zone.area.toLatLngList()
                val bounds = MapGeometry.boundsOf(points)
                if (MapGeometry.isVisible(bounds, mapController)) {
                    val options =
                        p_2().apply {
                            points.forEach { a.add(it) }
                            i = true
                            d = Color.parseColor("#${getZoneColor(zone)}")
                            e =
                                if (state.parkingEnabled) {
                                    Color.parseColor("#1A${getZoneColor(state.zone)}")
                                } else {
                                    Color.parseColor("#66CFD0D2")
                                }
                            // Stroke width of 2 dp is converted to pixels for this device.
                            c = DensityUtils.dp(2f, context)
                            // The zone priority is passed in as an option, and findPolygonAt
                            // orders polygons by the same priority.
                            f = zone.priority
                        }
                    val polygon =
                        mapController
                            .b(options)
                            .apply {
                                try {
                                    // The tag must be the ZoneEntity; PriorityComparator casts it
                                    // back.
                                    a.g1(d_2(zone))
                                } catch (e: RemoteException) {
                                    throw t_2(e)
                                }
                            }
                    polygons[zone.primaryKey] = polygon

                    if (!state.parkingEnabled) {
                        val markerId = createMarker(mapController, bounds.center)
                        if (markerId != null) markers[zone.primaryKey] = markerId
                    }
                }
            }
        }
    }

    fun createMarker(
        mapController: xc.a_2,
        lng: LatLng,
    ): k_2? {
        if (markerIcon == null) {
            markerIcon =
                try {
                    val factory = unnamed.c_2.a
                    // Fails with this message if the bitmap descriptor factory has not been
                    // initialized yet.
                    ub.p_2.g(factory, "IBitmapDescriptorFactory is not initialized")
                    b_2(factory.A0(R.drawable.map_icon_parking_disabled))
                } catch (e: RemoteException) {
                    throw t_2(e)
                }
        }
        return mapController.a(
            l_2().apply {
                c(lng)
                // Anchor 0.5/0.5 centers the icon on the zone's bounds center.
                e = 0.5f
                f = 0.5f
                d = markerIcon
                n = 0f
            },
        )
    }

    /**
     * Highest-priority polygon first, so overlapping zones resolve to the top one; null if none
     * contains the point.
     */
    fun findPolygonAt(lng: LatLng): o_2? =
        polygons.entries
            .sortedWith(PriorityComparator())
            .firstNotNullOfOrNull { (_, polygon) ->
                val points =
                    try {
                        polygon.a.x1()
                    } catch (e: RemoteException) {
                        throw t_2(e)
                    }
                // The fetched list is trimmed in place to drop the closing point, as rayCast
                // expects an open ring.
                if (points.apply { removeAt(lastIndex) }.rayCast(lng)) {
                    polygon
                } else {
                    null
                }
            }

    fun clear() {
        polygons.forEach { (_, polygon) ->
            val delegate = polygon.a
            try {
                delegate.g1(d_2<Any?>(null))
            } catch (e: RemoteException) {
                throw t_2(e)
            }
            try {
                delegate.s()
            } catch (e: RemoteException) {
                throw t_2(e)
            }
        }
        polygons.clear()
        markers.forEach { (_, marker) -> i_2.h(marker) }
        markers.clear()
    }
}

/** Ray-casting point-in-polygon test; the receiver is the ring without its closing point. */
private fun List<LatLng>.rayCast(point: LatLng): Boolean {
    var crossings = 0
    for (i in 0 until size) {
        val start = this[i]
        // The last vertex wraps to the first to close the ring.
        val end = this[if (i + 1 >= size) 0 else i + 1]
        var lowerLng = start.longitude
        var upperLng = end.longitude
        val minLat: Double
        val maxLat: Double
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
        // If any longitude is negative, all three shift by 360 to stay comparable across the
        // antimeridian, for example -179 becomes 181.
        if (pointLng < 0.0 || lowerLng < 0.0 || upperLng < 0.0) {
            pointLng += 360.0
            lowerLng += 360.0
            upperLng += 360.0
        }
        var pointLat = point.latitude
        // A nudge off a vertex latitude keeps a ray through a shared vertex from counting twice.
        if (pointLat == minLat || pointLat == maxLat) {
            pointLat += 1e-08
        }
        // Only edges whose latitude span holds the point and that reach east of it can be crossed.
        if (!(pointLat > maxLat) && !(pointLat < minLat) && !(pointLng > maxOf(lowerLng, upperLng))) {
            if (!(pointLng < minOf(lowerLng, upperLng))) {
                val edgeSlope =
                    if (lowerLng == upperLng) Double.POSITIVE_INFINITY else (maxLat - minLat) / (upperLng - lowerLng)
                val pointSlope =
                    if (lowerLng != pointLng) (pointLat - minLat) / (pointLng - lowerLng) else Double.POSITIVE_INFINITY
                // The point is left of the edge when its slope from the lower end is at least the
                // edge slope; otherwise there is no crossing.
                if (!(pointSlope >= edgeSlope)) {
                    continue
                }
            }
            crossings++
        }
    }
    // An odd number of crossings means inside.
    return crossings % 2 == 1
}

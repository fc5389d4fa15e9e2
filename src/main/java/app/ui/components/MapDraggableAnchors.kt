/*
 * Stores a Float position for each anchor key and answers lookups over that map. The lookups are
 * the lowest and highest positions, the nearest anchor to a position, and the nearest anchor on
 * one side of a position. Each search walks the map entries in order and returns null when the map
 * is empty. The bounds return NaN for an empty map, and positionOf returns NaN for a missing key.
 * Equality depends only on the map contents.
 */
package app.ui.components

import kotlin.math.abs

class MapDraggableAnchors<T>(
    val anchors: Map<T, Float>
) : AnchorSet<T> {

    override fun getMinPosition(): Float = anchors.values.minOrNull() ?: Float.NaN

    override fun getMaxPosition(): Float = anchors.values.maxOrNull() ?: Float.NaN

    override fun getSize(): Int = anchors.size

    /**
     * Anchors on the wrong side count as infinitely far. For {A=0, B=100}, position 40 searching
     * upwards gives A infinity and B 60, so B is returned. If every anchor is on the wrong side,
     * the first entry is kept, because isFirst forces it in.
     */
    override fun closestAnchorTo(position: Float, searchUpwards: Boolean): T? {
        var closestDistance = Float.POSITIVE_INFINITY
        var closestKey: T? = null
        var isFirst = true
        for (entry in anchors) {
            val distance: Float =
                distanceOf(entry.value, position, searchUpwards)
            if (isFirst || closestDistance.compareTo(distance) > 0) {
                closestDistance = distance
                closestKey = entry.key
                isFirst = false
            }
        }
        return closestKey
    }

    private fun distanceOf(anchor: Float, position: Float, searchUpwards: Boolean): Float {
        var distance = if (searchUpwards) {
            anchor - position
        } else {
            position - anchor
        }
        // A distance of exactly zero is kept in both directions.
        if (distance < 0f) distance = Float.POSITIVE_INFINITY
        return distance
    }

    override fun findAnchor(position: Float): T? {
        var closestDistance = Float.POSITIVE_INFINITY
        var closestKey: T? = null
        var isFirst = true
        for (entry in anchors) {
            val distance: Float = abs(position - entry.value)
            // The strict comparison keeps the earlier entry when two distances tie.
            if (isFirst || closestDistance.compareTo(distance) > 0) {
                closestDistance = distance
                closestKey = entry.key
                isFirst = false
            }
        }
        return closestKey
    }

    override fun positionOf(anchor: T): Float =
        anchors[anchor] ?: Float.NaN

    override fun containsAnchor(anchor: T): Boolean =
        anchors.contains(anchor)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapDraggableAnchors<*>) return false

        return anchors == other.anchors
    }

    override fun hashCode(): Int {
        var result = anchors.hashCode()
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "MapDraggableAnchors($anchors)"
    }
}

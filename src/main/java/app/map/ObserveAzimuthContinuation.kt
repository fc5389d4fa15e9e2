/*
 * Applies each heading from the rotation observer to the location marker until cancelled.
 */
package app.map

import tormevan.app.features.map.MapFragment

internal suspend fun MapFragment.observeAzimuth() {
    rotationObserver.degrees.collect(AzimuthCollector(this))
}

/*
 * Feeds the last-location flow into one LocationCollector with a fresh job holder, which launches
 * its animations on the given scope.
 */
package app.map

import kotlinx.coroutines.CoroutineScope
import tormevan.app.features.map.MapFragment

internal suspend fun MapFragment.observeLocation(scope: CoroutineScope) {
    val locationCollectorJobs = LocationCollectorJobs()

    riderLocationObserver.lastLocation.collect(LocationCollector(this, locationCollectorJobs, scope))
}

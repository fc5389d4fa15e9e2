/*
 * Passes each latest pair of the stations-enabled flag and the fresh-location state into
 * FreshLocationCollector.
 */
package app.sharing.coroutines

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

suspend fun observeGetVehiclesOnFreshLocation(
    vm: SharingHomeViewModel
) {
    val collector = FreshLocationCollector(vm)

    // Nothing runs until both flows have emitted once, and collect suspends for as long as they
    // keep emitting.
    combine(
        vm.isStationsEnabled,
        vm.locationObserver.hasFreshLocation
    ) { stationsEnabled, freshLocation ->
        collector(stationsEnabled, freshLocation)
    }.collect()
}

/*
 * Reacts to two flags: only when both are true does it invalidate the vehicles fetcher and hide
 * stations.
 */
package app.sharing.coroutines

import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

class FreshLocationCollector(
    private val vm: SharingHomeViewModel
) : suspend (Boolean, Boolean) -> Unit {

    override suspend fun invoke(p1: Boolean, p2: Boolean) {
        if (p1 && p2) {
            vm.vehiclesFetcher.invalidate()
            vm.showStations.value = false
        }
    }
}

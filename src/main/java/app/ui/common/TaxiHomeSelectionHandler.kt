package app.ui.common

import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

/** Replaces the ride fetcher for a selected id, or invalidates the current one when no id is given. */
class TaxiHomeSelectionHandler(
    private val model: TaxiHomeViewModel
) : Function1<Int?, Unit> {
    /**
     * A given id always replaces the fetcher; a null id keeps the current one.
     */
    override fun invoke(id: Int?) {
        if (id != null) {
            model.rideStatusFlow.value = model.createRideFetcher(id)
            return
        }
        // Only the existing fetcher is invalidated here; no new one is built.
        model.rideStatusFlow.value.invalidate()
    }
}

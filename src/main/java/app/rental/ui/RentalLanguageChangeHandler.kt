/*
 * Watches user preferences and reloads rental data when the app language differs from the language
 * the zones were loaded in. On such a change it starts a new zone load that replaces the previous
 * one, then refreshes the current ride or, with no rental, the available cars. `handle` suspends
 * for as long as the preferences flow keeps emitting.
 */
package app.rental.ui

import app.preferences2.AppPreferencesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class RentalLanguageChangeHandler(
    private val viewModel: RentalHomeViewModel,
) {
    suspend fun handle(scope: CoroutineScope) {
        // Only emissions that change the app language code pass, and the first emission always
        // passes.
        val zoneLanguageFlow = viewModel.userRepository.getPreferences().distinctUntilChangedBy(ZoneEndSelector)
        zoneLanguageFlow.collect(LanguageChangeCollector(viewModel, scope))
    }

    object ZoneEndSelector : Function1<AppPreferencesImpl, String> {
        override fun invoke(p: AppPreferencesImpl): String = p.appLanguageCode
    }

    class LanguageChangeCollector(
        private val model: RentalHomeViewModel,
        private val scope: CoroutineScope,
    ) : FlowCollector<AppPreferencesImpl> {
        override suspend fun emit(value: AppPreferencesImpl) {
            // For example, app language "de" with zones loaded in "en" triggers a reload, while
            // equal codes do nothing.
            if (value.appLanguageCode != value.rentalZoneLanguageCode) {
                val job = model.collectJob
                job?.cancel()
                // The previous zone job is cancelled before the new one is stored, so only the
                // latest load keeps running.
                model.collectJob = scope.launch { model.getZones() }
                val rental = model.currentRental.value
                if (rental != null) {
                    model.currentRide.invalidate()
                } else {
                    model.loadAvailableCars(scope)
                }
            }
        }
    }
}

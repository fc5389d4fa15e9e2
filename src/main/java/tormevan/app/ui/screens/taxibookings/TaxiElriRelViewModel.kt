/*
 * Exposes scheduled taxi rides from a cached fetcher over the taxi repository, minus any ids
 * placed in refreshTrigger. The fetcher's result callback also reports scheduled ride info back to
 * the home route. The rides state is null until the first value arrives.
 */
package tormevan.app.ui.screens.taxibookings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.distinctUntilChanged

import dagger.hilt.android.lifecycle.HiltViewModel

import app.fetch.CachedFetcher

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

import tormevan.app.data.taxi.ScheduledRide

import app.elrirel.TaxiElriRelResult

import taxi.ElriRelCollector
import taxi.ElriRelRefresh
import taxi.TaxiRepository

@HiltViewModel
class TaxiElriRelViewModel @Inject constructor(
    val navigator: LocalizationLoader,
    val events: Navigator,
    taxiRepository: TaxiRepository,
) : ViewModel() {
    // Ids of rides that are hidden from the list
    val refreshTrigger: MutableStateFlow<List<Int>>

    val rides: StateFlow<List<ScheduledRide>?>

    init {
        // The same repository supplies the fetch logic, the dispatcher and the unauthorized
        // handler.
        val ridesFetcher = CachedFetcher(
            fetcher = ElriRelCollector(taxiRepository),
            dispatcher = taxiRepository.dispatcher,
            onUnauthorized = ElriRelRefresh(taxiRepository)
        )
        // A null scheduledRideInfo pops back to and including taxiElriRelRoute, carrying a null
        // result for homeRoute. A non-null one only sets the result and does not navigate.
        ridesFetcher.onResult = { data ->
            val result = data.scheduledRideInfo

            if (result == null) {
                events.sendEvent(
                    NavigationEvent.PopBackStackUpTo(
                        "taxiElriRelRoute",
                        inclusive = true,
                        NavigationEvent.NavigationResultItem(
                            TaxiElriRelResult(scheduledRideInfo = null),
                            "TaxiElriRelResult",
                            "homeRoute"
                        ),
                    )
                )
            } else {
                events.setResult(
                    TaxiElriRelResult(scheduledRideInfo = result),
                    "TaxiElriRelResult",
                    "homeRoute",
                )
            }
        }

        // This must be assigned before rides, because the combine below reads it during the same
        // init block.
        refreshTrigger = MutableStateFlow(emptyList())

        rides = combine(
            ridesFetcher.flow.distinctUntilChanged().map { it.elriRel },
            refreshTrigger,
        ) { rides, shouldRemoveIds ->
            rides.filter {
                // For example, rides with ids 1, 2 and 3 and a trigger value of [2] produce rides
                // 1 and 3. Emitting a new id list re-filters the latest rides without fetching.
                it.rideId !in shouldRemoveIds
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    }
}

/*
 * Suspending task that loads place suggestions for the query near the view model's last known
 * location. It returns the first value that the CachedFetcher flow emits.
 */
package app.taxi.ui

import android.location.Location
import app.fetch.CachedFetcher
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel
import kotlinx.coroutines.flow.first
import taxi.placeSuggestionsRetrySuspend
import taxi.placeSuggestionsSuspend

class PlaceSuggestionsFetchCoroutine(
    private val viewModel: TaxiWhereToGoViewModel,
    private val query: String
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        val repository = viewModel.dispatcher
        val locationFlow = viewModel.locationObserver.lastLocation
        // The cast fails if the stored value is null or is not a Location.
        val location = locationFlow.value as Location
        // The fetcher gets the suggestion loader, the repository's dispatcher and a retry loader.
        // first() suspends until one value arrives and then stops collecting.
        return (
            CachedFetcher(
                { placeSuggestionsSuspend(repository, query, location) },
                repository.dispatcher,
                null,
                { placeSuggestionsRetrySuspend(repository) },
            ).flow
        ).first()
    }
}

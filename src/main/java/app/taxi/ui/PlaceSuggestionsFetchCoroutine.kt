package app.taxi.ui

import android.location.Location
import app.fetch.CachedFetcher
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel
import taxi.PlaceSuggestionsRetrySuspend
import taxi.PlaceSuggestionsSuspend

class PlaceSuggestionsFetchCoroutine(
    private val viewModel: TaxiWhereToGoViewModel,
    private val query: String
) {
    suspend operator fun invoke(): Any? {
        val repository = viewModel.dispatcher
        val locationFlow = viewModel.locationObserver.locationFlow
        // The cast throws if the location state holds no Location yet.
        val location = locationFlow.state.value as Location
        // Builds a cached fetch for this query at the current location, retrying through the
        // repository, and waits for its flow's result.
        return com.google.android.gms.internal.mlkit_vision_face_bundled.b_2.v(
            CachedFetcher(
                PlaceSuggestionsSuspend(repository, query, location, null),
                repository.dispatcher,
                null,
                PlaceSuggestionsRetrySuspend(repository, null),
                4,
            ).flow
        )
    }
}

/*
 * Builds a CachedFetcher from the view model's navigator and returns the first value its flow
 * emits.
 */
package app.home.compose

import kotlinx.coroutines.flow.first
import app.fetch.CachedFetcher
import app.data.rider.GetCurrentFlowCall
import app.data.rider.GetCurrentFlowRefresh
import tormevan.app.ui.screens.home.HomeViewModel

class CurrentFlowLoader(private val viewModel: HomeViewModel) {
    suspend fun run(): Any? {
        val repository = viewModel.navigator
        // first() suspends until one value arrives, then cancels collection.
        return (
            CachedFetcher(
                GetCurrentFlowCall(repository),
                repository.dispatcher,
                null,
                GetCurrentFlowRefresh(repository)
            ).flow
        ).first()
    }
}

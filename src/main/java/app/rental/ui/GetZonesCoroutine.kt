/*
 * Loads rental zones through a cached fetcher built on the vehicle repository, with separate
 * blocks for fetching, for unauthorized responses, for the before-fetch hook and for the result
 * hook. Both hooks receive the same reference cell. The call suspends until one value is emitted,
 * then discards it.
 */
package app.rental.ui

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.distinctUntilChanged
import app.fetch.CachedFetcher
import kotlin.jvm.internal.Ref
import app.rent.repository.ZonesConvertBlock
import app.rent.repository.ZonesFetchBlock
import app.rent.repository.ZonesFetchStringBlock
import app.rent.repository.ZonesRefreshBlock
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * Fetches the list of available rental zones using a repository-backed
 * cached fetcher pipeline.
 */
suspend fun RentalHomeViewModel.getZones() {
    // One holder is shared by both hooks, so a value that one of them sets is visible to the
    // other.
    val fetchResponse = Ref.ObjectRef<String>()

    val fetcher = CachedFetcher(
        fetcher = ZonesFetchBlock(repository = vehicleRepository)::invoke,
        dispatcher = vehicleRepository.dispatcher,
        onUnauthorized = ZonesRefreshBlock(repository = vehicleRepository)::invoke,
    )
    fetcher.beforeFetch = ZonesFetchStringBlock(
        resultRef = fetchResponse,
        repository = vehicleRepository,
    )::invoke
    fetcher.onResult = ZonesConvertBlock(
        resultRef = fetchResponse,
        repository = vehicleRepository,
    )::invoke
    fetcher.flow.distinctUntilChanged().first()
}
